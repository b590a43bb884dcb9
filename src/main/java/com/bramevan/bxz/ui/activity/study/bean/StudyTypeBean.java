/*
 * Holds a titled group of course types, each type carrying an id, its display text and a choose
 * flag. Only choose has a setter, so a screen can tick and untick types on the same objects in
 * place while the ids and texts stay as they were read.
 */
package com.bramevan.bxz.ui.activity.study.bean;

import java.util.List;

/**
 * A group of course types (p_learnbar_types) with its types; choose marks the picked ones.
 */
public class StudyTypeBean {
    private String title;
    private List<TypeBean> list;

    public String getTitle() {
        return title;
    }

    public List<TypeBean> getList() {
        return list;
    }

    public static class TypeBean {
        private String id;
        private String text;
        private boolean choose;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
