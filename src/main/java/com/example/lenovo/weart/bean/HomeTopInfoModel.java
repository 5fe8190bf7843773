/*
 * Holds the top block of the home recommend tab in the static nested DataBean: one cover-person
 * entry, a banner list, recommended artists, pinned article rows and a count. The outer class
 * declares no fields. Each nested row is a plain get/set bean. A caller branches on the banner's
 * type code and on the cover person's articleHasContent to decide where a tap leads. Unset objects
 * and lists are null, and unset numbers are 0.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 首页推荐顶部信息：封面人物、专题、推荐艺术家、置顶文章
 */
public class HomeTopInfoModel {

    /**
     * coverPeople is a single object while the other three parts are lists; artProNum is a
     * separate count, and nothing ties it to any list's size.
     */
    public static class DataBean {
        private int artProNum;
        private CoverPeopleBean coverPeople;
        private List<BannerListBean> bannerList;
        private List<RecommendArtistListBean> recommendArtistList;
        /**
         * Each list setter keeps the caller's reference, so edits to that list after the setter
         * runs show through the matching getter.
         */
        private List<ArticleListBean> articleList;

        public int getArtProNum() {
            return artProNum;
        }

        public void setArtProNum(int artProNum) {
            this.artProNum = artProNum;
        }

        /**
         * Returns null when no cover person was set, so a caller checks before reading its fields.
         */
        public CoverPeopleBean getCoverPeople() {
            return coverPeople;
        }

        public void setCoverPeople(CoverPeopleBean coverPeople) {
            this.coverPeople = coverPeople;
        }

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<BannerListBean> bannerList) {
            this.bannerList = bannerList;
        }

        public List<RecommendArtistListBean> getRecommendArtistList() {
            return recommendArtistList;
        }

        public void setRecommendArtistList(List<RecommendArtistListBean> recommendArtistList) {
            this.recommendArtistList = recommendArtistList;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public void setArticleList(List<ArticleListBean> articleList) {
            this.articleList = articleList;
        }

        /**
         * Same fields as the rows of HomeInterCoverModel plus an extra elsetitle string; an unset
         * articleHasContent reads 0, which selects the linkUser route.
         */
        public static class CoverPeopleBean {
            private String coverVideo;
            // 0：跳转到 linkUser 的主页
            private int articleHasContent;
            private int artId;
            private String linkUser;
            private String title;
            private String subtitle;
            private String elsetitle;

            public String getCoverVideo() {
                return coverVideo;
            }

            public void setCoverVideo(String coverVideo) {
                this.coverVideo = coverVideo;
            }

            public int getArticleHasContent() {
                return articleHasContent;
            }

            public void setArticleHasContent(int articleHasContent) {
                this.articleHasContent = articleHasContent;
            }

            public int getArtId() {
                return artId;
            }

            public void setArtId(int artId) {
                this.artId = artId;
            }

            public String getLinkUser() {
                return linkUser;
            }

            public void setLinkUser(String linkUser) {
                this.linkUser = linkUser;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getElsetitle() {
                return elsetitle;
            }

            /**
             * elsetitle is one more free string alongside title and subtitle; nothing here
             * combines the three.
             */
            public void setElsetitle(String elsetitle) {
                this.elsetitle = elsetitle;
            }
        }

        /**
         * resourceId is a string for every banner type; type is an int whose unset value 0 falls
         * outside the listed codes 1 to 4, so a switch on it needs a default branch.
         */
        public static class BannerListBean {
            private String title;
            private String resourceId;
            // 1：活动，2：展讯，3：展览，4：专题
            private int type;
            private String cover;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getResourceId() {
                return resourceId;
            }

            public void setResourceId(String resourceId) {
                this.resourceId = resourceId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }

        /**
         * Recommended artist row with the same fields as HomeBannerArtListModel.DataBean; relation
         * 0 means not followed, which is also what a row reports when relation was never set.
         */
        public static class RecommendArtistListBean {
            private String userId;
            private String headPic;
            private String nickName;
            private String identityName;
            private String identityType;
            private int originalNum;
            private int fansNum;
            // 0：未关注，1：已关注
            private int relation;
            // 逗号分隔的图片地址
            private String rePic;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getHeadPic() {
                return headPic;
            }

            public void setHeadPic(String headPic) {
                this.headPic = headPic;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getIdentityName() {
                return identityName;
            }

            public void setIdentityName(String identityName) {
                this.identityName = identityName;
            }

            public String getIdentityType() {
                return identityType;
            }

            public void setIdentityType(String identityType) {
                this.identityType = identityType;
            }

            public int getOriginalNum() {
                return originalNum;
            }

            public void setOriginalNum(int originalNum) {
                this.originalNum = originalNum;
            }

            public int getFansNum() {
                return fansNum;
            }

            public void setFansNum(int fansNum) {
                this.fansNum = fansNum;
            }

            /**
             * Returns whatever was last set; setRelation checks nothing, so values other than 0
             * and 1 are kept as given.
             */
            public int getRelation() {
                return relation;
            }

            public void setRelation(int relation) {
                this.relation = relation;
            }

            /**
             * Splitting on "," turns "a.jpg,b.jpg" into two addresses; the value is null until
             * setRePic runs.
             */
            public String getRePic() {
                return rePic;
            }

            public void setRePic(String rePic) {
                this.rePic = rePic;
            }
        }

        /**
         * Pinned article row matching HomeChildrenRecommendModel's rows one for one, with viewNum
         * and commentNum as stored counts and no timestamp.
         */
        public static class ArticleListBean {
            private int artId;
            private String coverPic;
            private String title;
            private String identityType;
            private String nickName;
            private String jobName;
            private int commentNum;
            private int viewNum;

            public int getArtId() {
                return artId;
            }

            public void setArtId(int artId) {
                this.artId = artId;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public void setCoverPic(String coverPic) {
                this.coverPic = coverPic;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIdentityType() {
                return identityType;
            }

            public void setIdentityType(String identityType) {
                this.identityType = identityType;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getJobName() {
                return jobName;
            }

            public void setJobName(String jobName) {
                this.jobName = jobName;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public int getViewNum() {
                return viewNum;
            }

            /**
             * No bounds check is made, so any int, including a negative one, is stored and
             * returned unchanged.
             */
            public void setViewNum(int viewNum) {
                this.viewNum = viewNum;
            }
        }
    }
}
