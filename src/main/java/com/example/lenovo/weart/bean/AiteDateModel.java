/*
 * Holds one user entry with userId, nickName, headPic and identityType. The outer class is empty
 * and only encloses DataBean.
 */
package com.example.lenovo.weart.bean;

/**
 * 可@的用户
 */
public class AiteDateModel {

    public static class DataBean {

        /**
         * userId is an int, so an entry without an id reads as 0.
         */
        private int userId;
        private String nickName;
        private String headPic;
        private String identityType;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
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
    }
}
