package com.example.lenovo.weart.bean;

import java.io.Serializable;

/**
 * 文章详情model
 */
public class ArticleDetailModel implements Serializable {

    /**
     * Null until setData is called, so callers chaining getData().getX() must handle a missing
     * payload.
     */
    private DataBean data;

    /**
     * Returns the stored DataBean reference itself, so changes made through it change this model.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Being a static nested class, it can be built without an outer ArticleDetailModel and is
     * Serializable on its own.
     */
    public static class DataBean implements Serializable {

        /**
         * Primitive int fields read 0 when never set, so a zero id or count cannot be told apart
         * from an absent value.
         */
        private int artId;
        /**
         * The three art time fields are long, while their setters below take int, which widens
         * into the field on assignment.
         */
        private long artTimeOne;
        private long artTimeThree;
        private long artTimeTwo;
        private int collectNum;
        private int commentNum;
        /**
         * String fields stay null when unset, unlike the primitive fields beside them, which read
         * 0.
         */
        private String coverPic;
        private long createTime;
        /**
         * This String data is separate from the outer model's DataBean field of the same name, and
         * getData on each class returns a different type.
         */
        private String data;
        private String desAll;
        private String desOne;
        private String desThree;
        private String desTwo;
        private String headPic;
        private String identityName;
        private String identityType;
        /**
         * isCollect, isRecommend and isTop are ints rather than booleans; no constant here names
         * their values, and unset they read 0.
         */
        private int isCollect;
        private int isRecommend;
        private int isTop;
        private String jobName;
        private String linkUser;
        private String linkUserPic;
        private String linkVideo;
        private String nameOne;
        private String nameThree;
        private String nameTwo;
        /**
         * The same trio of int certification fields appears in DetialShowTypeModel, whose
         * ten-argument constructor takes all three at once.
         */
        private int needCertOne;
        private int needCertThree;
        private int needCertTwo;
        private String nickName;
        private int original;
        private String picOne;
        private String picThree;
        private String picTwo;
        private int recommendNum;
        /**
         * relation and showType are plain int codes with no range enforced, so any int is stored
         * as given.
         */
        private int relation;
        private int showType;
        private String sizeOne;
        private String sizeThree;
        private String sizeTwo;
        private String title;
        private String typeOneName;
        private String typeTwoName;
        private String userId;
        /**
         * Declared after the alphabetical block, these follow the same One, Two, Three slot
         * pattern as the other groups.
         */
        private int copyrightStatusOne;
        private int copyrightStatusThree;
        private int copyrightStatusTwo;

        public int getArtId() {
            return artId;
        }

        public void setArtId(int artId) {
            this.artId = artId;
        }

        public long getArtTimeOne() {
            return artTimeOne;
        }

        /**
         * Takes an int even though the field and getter use long; the value is widened when
         * stored.
         */
        public void setArtTimeOne(int artTimeOne) {
            this.artTimeOne = artTimeOne;
        }

        public long getArtTimeThree() {
            return artTimeThree;
        }

        /**
         * Like setArtTimeOne, this takes an int that is widened into the long field.
         */
        public void setArtTimeThree(int artTimeThree) {
            this.artTimeThree = artTimeThree;
        }

        public long getArtTimeTwo() {
            return artTimeTwo;
        }

        public void setArtTimeTwo(int artTimeTwo) {
            this.artTimeTwo = artTimeTwo;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(int collectNum) {
            this.collectNum = collectNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public long getCreateTime() {
            return createTime;
        }

        /**
         * Unlike the art time setters, this one takes a long, so the whole field range can be set.
         */
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getData() {
            return data;
        }

        /**
         * Replaces only this DataBean's String data, never the outer wrapper's DataBean.
         */
        public void setData(String data) {
            this.data = data;
        }

        public String getDesAll() {
            return desAll;
        }

        public void setDesAll(String desAll) {
            this.desAll = desAll;
        }

        public String getDesOne() {
            return desOne;
        }

        public void setDesOne(String desOne) {
            this.desOne = desOne;
        }

        public String getDesThree() {
            return desThree;
        }

        public void setDesThree(String desThree) {
            this.desThree = desThree;
        }

        public String getDesTwo() {
            return desTwo;
        }

        public void setDesTwo(String desTwo) {
            this.desTwo = desTwo;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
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

        public int getIsCollect() {
            return isCollect;
        }

        /**
         * Stores the given int as is; nothing limits it to 0 or 1.
         */
        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public String getLinkUser() {
            return linkUser;
        }

        public void setLinkUser(String linkUser) {
            this.linkUser = linkUser;
        }

        public String getLinkUserPic() {
            return linkUserPic;
        }

        public void setLinkUserPic(String linkUserPic) {
            this.linkUserPic = linkUserPic;
        }

        public String getLinkVideo() {
            return linkVideo;
        }

        public void setLinkVideo(String linkVideo) {
            this.linkVideo = linkVideo;
        }

        public String getNameOne() {
            return nameOne;
        }

        public void setNameOne(String nameOne) {
            this.nameOne = nameOne;
        }

        public String getNameThree() {
            return nameThree;
        }

        public void setNameThree(String nameThree) {
            this.nameThree = nameThree;
        }

        public String getNameTwo() {
            return nameTwo;
        }

        public void setNameTwo(String nameTwo) {
            this.nameTwo = nameTwo;
        }

        public int getNeedCertOne() {
            return needCertOne;
        }

        public void setNeedCertOne(int needCertOne) {
            this.needCertOne = needCertOne;
        }

        /**
         * The needCert accessors run One, Two, Three even though the fields are declared One,
         * Three, Two; the order has no effect because access goes by name.
         */
        public int getNeedCertTwo() {
            return needCertTwo;
        }

        public void setNeedCertTwo(int needCertTwo) {
            this.needCertTwo = needCertTwo;
        }

        public int getNeedCertThree() {
            return needCertThree;
        }

        public void setNeedCertThree(int needCertThree) {
            this.needCertThree = needCertThree;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getOriginal() {
            return original;
        }

        public void setOriginal(int original) {
            this.original = original;
        }

        public String getPicOne() {
            return picOne;
        }

        public void setPicOne(String picOne) {
            this.picOne = picOne;
        }

        public String getPicThree() {
            return picThree;
        }

        public void setPicThree(String picThree) {
            this.picThree = picThree;
        }

        public String getPicTwo() {
            return picTwo;
        }

        public void setPicTwo(String picTwo) {
            this.picTwo = picTwo;
        }

        public int getRecommendNum() {
            return recommendNum;
        }

        public void setRecommendNum(int recommendNum) {
            this.recommendNum = recommendNum;
        }

        /**
         * Returns the raw relation code, and any meaning is left to the caller.
         */
        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public String getSizeOne() {
            return sizeOne;
        }

        public void setSizeOne(String sizeOne) {
            this.sizeOne = sizeOne;
        }

        public String getSizeThree() {
            return sizeThree;
        }

        public void setSizeThree(String sizeThree) {
            this.sizeThree = sizeThree;
        }

        public String getSizeTwo() {
            return sizeTwo;
        }

        public void setSizeTwo(String sizeTwo) {
            this.sizeTwo = sizeTwo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTypeOneName() {
            return typeOneName;
        }

        public void setTypeOneName(String typeOneName) {
            this.typeOneName = typeOneName;
        }

        public String getTypeTwoName() {
            return typeTwoName;
        }

        public void setTypeTwoName(String typeTwoName) {
            this.typeTwoName = typeTwoName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getCopyrightStatusOne() {
            return copyrightStatusOne;
        }

        public void setCopyrightStatusOne(int copyrightStatusOne) {
            this.copyrightStatusOne = copyrightStatusOne;
        }

        public int getCopyrightStatusThree() {
            return copyrightStatusThree;
        }

        public void setCopyrightStatusThree(int copyrightStatusThree) {
            this.copyrightStatusThree = copyrightStatusThree;
        }

        public int getCopyrightStatusTwo() {
            return copyrightStatusTwo;
        }

        public void setCopyrightStatusTwo(int copyrightStatusTwo) {
            this.copyrightStatusTwo = copyrightStatusTwo;
        }
    }
}
