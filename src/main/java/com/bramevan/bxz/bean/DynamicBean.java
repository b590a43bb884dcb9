/*
 * Models one feed post, with nested types for its likers, comments and pictures. On the post
 * itself, only like can be set; on a Comment, every field except time can be set. The three lists
 * are returned as the live ArrayList fields, so code that adds a liker or a comment updates the
 * post in place.
 */
package com.bramevan.bxz.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A post of the 个人秀 feed (reply of p_Talk_list / p_Talk_ALLList): author, text, pictures or video, likes and comments.
 */
public class DynamicBean {
    private String id;
    private String onlyId;
    private String account;
    private String name;
    private String portrait;
    private String content;
    private String time;
    private String type;
    private String state;
    /**
     * The post's like state as a boolean, flipped through setLike; the likePeople list is separate
     * and setLike does not update it.
     */
    private boolean like;
    /**
     * All three lists start empty, so their getters never return null on a newly constructed post.
     */
    private ArrayList<Like> likePeople = new ArrayList<>();
    private ArrayList<Comment> comments = new ArrayList<>();
    private ArrayList<PictureBean> pics = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getOnlyId() {
        return onlyId;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    /**
     * Returns the field itself, not a copy.
     */
    public ArrayList<Like> getLikePeople() {
        return likePeople;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public ArrayList<PictureBean> getPics() {
        return pics;
    }

    /**
     * Someone who liked the post.
     */
    public static class Like {
        private String name;
        private String id;

        public Like() {
        }

        /**
         * Builds a liker in code from a name and an id, in that argument order.
         */
        public Like(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * A comment under a post; a reply reads "回复 name:text".
     */
    public static class Comment {
        /**
         * Every field but time has a setter, so a comment can be built field by field in code
         * before it is added to a post's comments list.
         */
        private String id;
        private String onlyId;
        private String name;
        private String portrait;
        private String content;
        private String time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOnlyId() {
            return onlyId;
        }

        public void setOnlyId(String onlyId) {
            this.onlyId = onlyId;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * A picture (or the video) of a post.
     */
    public static class PictureBean {
        /**
         * Holds one address string whether the post's media is a picture or the video; this class
         * does not record which.
         */
        private String picture;

        public String getPicture() {
            return picture;
        }
    }
}
