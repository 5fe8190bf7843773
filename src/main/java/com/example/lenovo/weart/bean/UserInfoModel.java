/*
 * Holds the user data for the "mine" page in one DataBean. It has a user id, a boolean artist
 * flag, an identity type, an int applyStatus, a real name and seven int counters from pushVideoNum
 * to artLevyNum. The counters are primitive ints, so absent values read as 0. Nothing here ties
 * applyStatus to the artist flag.
 */
package com.example.lenovo.weart.bean;

/**
 * 我的页面用户信息
 */
public class UserInfoModel {

    public static class DataBean {

        private String userId;
        private boolean artist;
        private String identityType;
        private int applyStatus;
        private String realName;
        private int pushVideoNum;
        private int collectVideoNum;
        private int fansNum;
        private int concernNum;
        private int moodNum;
        private int originalNum;
        private int artLevyNum;

        public String getUserId() {
            return userId;
        }

        public boolean isArtist() {
            return artist;
        }

        public String getIdentityType() {
            return identityType;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public String getRealName() {
            return realName;
        }

        public int getPushVideoNum() {
            return pushVideoNum;
        }

        public int getCollectVideoNum() {
            return collectVideoNum;
        }

        public int getFansNum() {
            return fansNum;
        }

        public int getConcernNum() {
            return concernNum;
        }

        public int getMoodNum() {
            return moodNum;
        }

        public int getOriginalNum() {
            return originalNum;
        }

        public int getArtLevyNum() {
            return artLevyNum;
        }
    }
}
