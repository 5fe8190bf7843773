/*
 * Holds another user's profile data behind getters, with setters only for the fan count and the
 * relation, so those two are the only fields that can change on an existing object.
 */
package com.example.lenovo.weart.bean;

/**
 * 他人主页用户信息
 */
public class OtherUserInfoModel {

    public static class DataBean {

        private String backPic;
        private String headPic;
        private String nickName;
        /**
         * Changeable through setFansNum, for example from 10 to 11 in place; the value is not
         * checked against anything.
         */
        private int fansNum;
        private String resume;
        private int originalNum;
        private int moodNum;
        /**
         * Int code with no meaning defined in this class; setRelation overwrites it without
         * checks.
         */
        private int relation;
        private String identityType;
        private String identityName;
        /**
         * Int flag that reads 0 when unset.
         */
        private int showCheckResume;

        public String getBackPic() {
            return backPic;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getNickName() {
            return nickName;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public String getResume() {
            return resume;
        }

        public int getOriginalNum() {
            return originalNum;
        }

        public int getMoodNum() {
            return moodNum;
        }

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public String getIdentityType() {
            return identityType;
        }

        public String getIdentityName() {
            return identityName;
        }

        public int getShowCheckResume() {
            return showCheckResume;
        }
    }
}
