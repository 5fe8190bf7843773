/*
 * Carries a list of recommended-artist rows for a topic, each a nested DataBean with identity,
 * counts, follow relation and sample images. The outer list and every row field are plain get/set
 * pairs with no checks, so an unset list is null and unset counts are 0.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 专题推荐艺术家列表
 */
public class HomeBannerArtListModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One artist row keyed by a string userId; identityName and identityType are both free strings
     * with no code linking them.
     */
    public static class DataBean {
        private String userId;
        private String headPic;
        private String nickName;
        private String identityName;
        private String identityType;
        private int fansNum;
        private int originalNum;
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

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public int getOriginalNum() {
            return originalNum;
        }

        public void setOriginalNum(int originalNum) {
            this.originalNum = originalNum;
        }

        public int getRelation() {
            return relation;
        }

        /**
         * An unset relation reads as 0, the not-followed value, so a row built without this setter
         * shows as not followed.
         */
        public void setRelation(int relation) {
            this.relation = relation;
        }

        /**
         * Splitting on "," turns "a.jpg,b.jpg" into two image addresses; the value is null until
         * setRePic runs, so guard before splitting.
         */
        public String getRePic() {
            return rePic;
        }

        public void setRePic(String rePic) {
            this.rePic = rePic;
        }
    }
}
