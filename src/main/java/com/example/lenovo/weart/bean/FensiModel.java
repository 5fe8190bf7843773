/*
 * Holds the parsed form of one page of entries: DataBeanX pairs a hasNextPage flag with a list of
 * DataBean entries. Each entry has a userId, avatar, name, job, two counts, identity type, a read
 * marker and a status code. FensiModel declares no members; fields are private behind plain
 * getters and setters with no checks.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 粉丝 / 关注列表
 */
public class FensiModel {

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
            private String headPic;
            private String nickName;
            private String jobName;
            private int originalNum;
            private int fansNum;
            private String identityType;
            // 0：未读
            private int read;
            // 1：互相关注，2：已关注，3、4：未关注
            private int status;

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

            public String getJobName() {
                return jobName;
            }

            public void setJobName(String jobName) {
                this.jobName = jobName;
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

            public String getIdentityType() {
                return identityType;
            }

            public void setIdentityType(String identityType) {
                this.identityType = identityType;
            }

            /**
             * Returns the raw int; an entry whose read was never set also reads 0, so it counts as
             * unread by the rule above.
             */
            public int getRead() {
                return read;
            }

            public void setRead(int read) {
                this.read = read;
            }

            /**
             * Returns the raw int; since two codes share one meaning, a not-followed test must
             * accept both, e.g. status 4 passes status == 3 || status == 4 but fails status == 3
             * alone. An unset status reads 0, which matches none of the listed codes.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
