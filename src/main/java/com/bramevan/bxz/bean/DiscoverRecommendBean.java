package com.bramevan.bxz.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the discover feeds and of the search (replies of p_sel_find, p_find_follow_list and
 * p_search_find): the page, the number of rows it holds, the rows, and the web pages that open a
 * user's post (newUrl) or a picture post (imgUrl).
 */
public class DiscoverRecommendBean {
    private int page;
    private int num;
    private List<SubBean> list = new ArrayList<>();
    private String newUrl;
    private String imgUrl;

    public int getPage() {
        return page;
    }

    public int getNum() {
        return num;
    }

    public List<SubBean> getList() {
        return list;
    }

    public String getNewUrl() {
        return newUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * One work of the feed: a video (row type 2) or a goods or picture post (row type 1).
     */
    public static class SubBean implements MultiItemEntity {
        private String id;
        private String messageId;
        private String type;
        private String releaseType;
        private String thumbnail;
        private String nickname;
        private String lookNum;
        private String headImg;
        private String title;
        private int isEnvelope;
        private String subVideoImgUrl;
        private String isLike;
        private String likeNum;
        private List<GoodsImg> goodsImgList = new ArrayList<>();

        @Override
        public int getItemType() {
            return "视频".equals(type) ? 2 : 1;
        }

        public String getId() {
            return id;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getType() {
            return type;
        }

        public String getReleaseType() {
            return releaseType;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLookNum() {
            return lookNum;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getTitle() {
            return title;
        }

        public int getIsEnvelope() {
            return isEnvelope;
        }

        public String getSubVideoImgUrl() {
            return subVideoImgUrl;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public List<GoodsImg> getGoodsImgList() {
            return goodsImgList;
        }

        /**
         * A picture of the goods a post shows.
         */
        public static class GoodsImg {
            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
