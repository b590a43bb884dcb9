/*
 * Gson target for one page of a comment reply. Each field is filled from the JSON key named in its
 * SerializedName, and a key missing from the reply leaves the field at 0 or null. SubBean is also
 * the row type of the comment list, and its setters let replies of another shape be converted into
 * it.
 */
package com.bramevan.bxz.widget.comment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a work's comments (reply of p_find_comment): the page, the total count and the
 * comments.
 */
public class CommentBean {
    @SerializedName("当前页数")
    private int page;
    /**
     * The count arrives as text and is kept as a string, so it can be shown exactly as received.
     */
    @SerializedName("评论数")
    private String commentNum;
    /**
     * This is null when the key is missing, so readers must check it before iterating.
     */
    @SerializedName("评论数据")
    private List<SubBean> list;

    public int getPage() {
        return page;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public List<SubBean> getList() {
        return list;
    }

    /**
     * One comment: who wrote it, when, and what.
     */
    public static class SubBean {
        @SerializedName("头像")
        private String portrait;
        @SerializedName("昵称")
        private String name;
        @SerializedName("评论时间")
        private String time;
        @SerializedName("评论内容")
        private String comment;

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
