/*
 * Holds the parsed form of one page of entries: DataBeanX pairs a hasNextPage flag with a list of
 * DataBean entries, each with a userId, nickname, avatar, identity type and a status int.
 * CircleUserModel declares no members, and every field is private behind a plain getter and setter
 * with no checks.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 小组搜索：用户结果
 */
public class CircleUserModel {

    public static class DataBeanX {

        private boolean hasNextPage;
        private List<DataBean> data;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        /**
         * Returns the stored list itself, not a copy; null until setData is called.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String userId;
            private String nickName;
            private String headPic;
            private String identityType;
            /**
             * status is a bare int defaulting to 0; its values are not defined in this class.
             */
            private int status;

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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
