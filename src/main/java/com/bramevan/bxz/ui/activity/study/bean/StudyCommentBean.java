/*
 * One comment with its id, text, author name, portrait and author id, plus a list of CommentSon
 * replies. Setters let a comment or reply also be built or changed in code, not only parsed.
 */
package com.bramevan.bxz.ui.activity.study.bean;

import java.util.ArrayList;

/**
 * A comment with its replies (CommentSon), as the comment lists send them.
 */
public class StudyCommentBean {
    private String commentId;
    private String content;
    private String name;
    private String portrait;
    /**
     * Used with commentId as the reply target when a comment is tapped in
     * StudyInfoCommentFragment; unlike most fields, it has no setter.
     */
    private String authorId;
    /**
     * No initializer, so this is null until it is set or parsed; code that loops over replies has
     * to allow for that.
     */
    private ArrayList<CommentSon> list;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getAuthorId() {
        return authorId;
    }

    public ArrayList<CommentSon> getList() {
        return list;
    }

    public void setList(ArrayList<CommentSon> list) {
        this.list = list;
    }

    /**
     * A reply. Only content and name can be read back through this class; id and portrait can be
     * set but have no getters.
     */
    public static class CommentSon {
        private String id;
        private String content;
        private String name;
        private String portrait;

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }
    }
}
