/*
 * One of the user's courses: its id, name and catalogs, each catalog with an id, a name and a
 * video count.
 */
package com.bramevan.bxz.ui.activity.study.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the user's own courses with its catalogs (study_query_one_course_list); a catalog alone
 * in study_query_one_catalog_list.
 */
public class StudyCourseBean {
    private String courseId;
    private String courseName;
    /**
     * Starts as an empty list, so a bean built with the default constructor has a list to loop
     * over.
     */
    private List<CatalogBean> catalogBeans = new ArrayList<>();

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public List<CatalogBean> getCatalogBeans() {
        return catalogBeans;
    }

    public static class CatalogBean {
        private String catalogId;
        private String catalogName;
        /**
         * The video count is kept as text, not parsed into a number.
         */
        private String videoNum;

        public String getCatalogId() {
            return catalogId;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public String getVideoNum() {
            return videoNum;
        }
    }
}
