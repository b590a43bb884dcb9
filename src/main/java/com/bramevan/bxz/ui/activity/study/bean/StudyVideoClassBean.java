package com.bramevan.bxz.ui.activity.study.bean;

/**
 * A second-level course class (study_query_video_type); class_id is the id of its first-level
 * class.
 */
public class StudyVideoClassBean {
    private String class_id;
    private String classId;
    private String className;

    public String getClass_id() {
        return class_id;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }
}
