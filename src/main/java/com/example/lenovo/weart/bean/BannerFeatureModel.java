/*
 * Models a topic page payload: a wrapper whose data field holds one DataBean with header settings,
 * middle-section settings, a nested cover-person record and a list of recommended artists. All
 * classes are plain holders with getters and setters and no logic. Unlike ArticleDetailModel, none
 * of these classes implements Serializable, so an instance cannot be put into an Intent or Bundle
 * as a Serializable extra.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 专题轮播图
 */
public class BannerFeatureModel {

    /**
     * Null until set; the wrapper creates no default DataBean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it and its two nested classes can be built without any outer instance.
     */
    public static class DataBean {

        /**
         * id and topicId are separate ints, and both read 0 when unset.
         */
        private int id;
        private int topicId;
        private String topicName;
        private String title;
        /**
         * headNeed is an int flag next to the other head fields; nothing here ties headTitle,
         * headType, headLinkId, headLinkTitle or headCover to its value.
         */
        private int headNeed;
        private String headTitle;
        /**
         * headType is an int while middType below is a String, so code that compares the two
         * sections' types must handle different kinds.
         */
        private int headType;
        private int headLinkId;
        private String headLinkTitle;
        private String headCover;
        /**
         * middNeed plays the same part for the middle-section fields that follow as headNeed does
         * for the head fields, and it is likewise an unchecked int.
         */
        private int middNeed;
        private String middType;
        private String middCoverPeopleTitle;
        /**
         * A single nested object that stays null when absent, so check it before reading artId or
         * cover.
         */
        private CoverPeopleInfoBean coverPeopleInfo;
        private String middRecoArtiestTitle;
        private String contentTitle;
        /**
         * Stays null when never set, so iterate only after a null check; setReArtists stores the
         * caller's list without copying it.
         */
        private List<ReArtistsBean> reArtists;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getHeadNeed() {
            return headNeed;
        }

        public void setHeadNeed(int headNeed) {
            this.headNeed = headNeed;
        }

        public String getHeadTitle() {
            return headTitle;
        }

        public void setHeadTitle(String headTitle) {
            this.headTitle = headTitle;
        }

        public int getHeadType() {
            return headType;
        }

        public void setHeadType(int headType) {
            this.headType = headType;
        }

        public int getHeadLinkId() {
            return headLinkId;
        }

        public void setHeadLinkId(int headLinkId) {
            this.headLinkId = headLinkId;
        }

        public String getHeadLinkTitle() {
            return headLinkTitle;
        }

        public void setHeadLinkTitle(String headLinkTitle) {
            this.headLinkTitle = headLinkTitle;
        }

        public String getHeadCover() {
            return headCover;
        }

        public void setHeadCover(String headCover) {
            this.headCover = headCover;
        }

        public int getMiddNeed() {
            return middNeed;
        }

        public void setMiddNeed(int middNeed) {
            this.middNeed = middNeed;
        }

        public String getMiddType() {
            return middType;
        }

        public void setMiddType(String middType) {
            this.middType = middType;
        }

        public String getMiddCoverPeopleTitle() {
            return middCoverPeopleTitle;
        }

        public void setMiddCoverPeopleTitle(String middCoverPeopleTitle) {
            this.middCoverPeopleTitle = middCoverPeopleTitle;
        }

        public CoverPeopleInfoBean getCoverPeopleInfo() {
            return coverPeopleInfo;
        }

        public void setCoverPeopleInfo(CoverPeopleInfoBean coverPeopleInfo) {
            this.coverPeopleInfo = coverPeopleInfo;
        }

        public String getMiddRecoArtiestTitle() {
            return middRecoArtiestTitle;
        }

        public void setMiddRecoArtiestTitle(String middRecoArtiestTitle) {
            this.middRecoArtiestTitle = middRecoArtiestTitle;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }

        /**
         * Returns the stored list itself, so adding or removing items through it changes this
         * bean.
         */
        public List<ReArtistsBean> getReArtists() {
            return reArtists;
        }

        public void setReArtists(List<ReArtistsBean> reArtists) {
            this.reArtists = reArtists;
        }

        /**
         * hasContent is an int rather than a boolean and reads 0 when unset, like artId.
         */
        public static class CoverPeopleInfoBean {

            private int artId;
            private String cover;
            private int hasContent;

            public int getArtId() {
                return artId;
            }

            public void setArtId(int artId) {
                this.artId = artId;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getHasContent() {
                return hasContent;
            }

            public void setHasContent(int hasContent) {
                this.hasContent = hasContent;
            }
        }

        /**
         * One recommended artist entry; the fields are declared ints first and then strings, while
         * the accessors below follow a different order.
         */
        public static class ReArtistsBean {

            /**
             * The counts are ints, so they read 0 when they were never set.
             */
            private int fansNum;
            private int originalNum;
            private int relation;
            private String jobName;
            private String identityType;

            private String headPic;
            private String nickName;
            private String userId;
            /**
             * rePic is kept separate from headPic, and each has its own accessor pair.
             */
            private String rePic;
            private String identityName;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getHeadPic() {
                return headPic;
            }

            public void setHeadPic(String headPic) {
                this.headPic = headPic;
            }

            public String getIdentityType() {
                return identityType;
            }

            public void setIdentityType(String identityType) {
                this.identityType = identityType;
            }

            public String getIdentityName() {
                return identityName;
            }

            public void setIdentityName(String identityName) {
                this.identityName = identityName;
            }

            public String getJobName() {
                return jobName;
            }

            public void setJobName(String jobName) {
                this.jobName = jobName;
            }

            public int getRelation() {
                return relation;
            }

            public void setRelation(int relation) {
                this.relation = relation;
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
             * Like the other accessors here, it stores and returns the reference unchanged.
             */
            public String getRePic() {
                return rePic;
            }

            public void setRePic(String rePic) {
                this.rePic = rePic;
            }
        }
    }
}
