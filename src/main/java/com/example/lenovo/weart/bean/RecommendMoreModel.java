/*
 * Models a paged list of recommended artists. Each artist entry carries ids, avatar, nickname,
 * identity, counts, a picture string and a status. Only fansNum and status have setters, so these
 * two fields can be changed in place on an entry that is already loaded.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 推荐艺术家更多
 */
public class RecommendMoreModel {

    /**
     * DataBeanX pairs one page of entries with the hasNextPage flag; the outer class itself holds
     * no fields.
     */
    public static class DataBeanX {

        private boolean hasNextPage;
        private List<DataBean> data;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String userId;
            private String headPic;
            private String nickName;
            private String identityName;
            private String identityType;
            private int fansNum;
            private int originalNum;
            private String rePic;
            private int status;

            public String getUserId() {
                return userId;
            }

            public String getHeadPic() {
                return headPic;
            }

            public String getNickName() {
                return nickName;
            }

            public String getIdentityName() {
                return identityName;
            }

            public String getIdentityType() {
                return identityType;
            }

            public int getFansNum() {
                return fansNum;
            }

            /**
             * Updates the count in place; nothing here keeps it non-negative, so a caller that
             * decrements it must guard against going below zero.
             */
            public void setFansNum(int fansNum) {
                this.fansNum = fansNum;
            }

            public int getOriginalNum() {
                return originalNum;
            }

            public String getRePic() {
                return rePic;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Overwrites the status of this entry in place; no check limits it to particular
             * values.
             */
            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
