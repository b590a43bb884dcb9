/*
 * A first-level course class: its id and display name as read from the response, with getters
 * only.
 */
package com.bramevan.bxz.ui.activity.study.bean;

/**
 * A first-level course class (study_query_class_type).
 */
public class StudyClassBean {
    private String classId;
    private String className;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }
}
