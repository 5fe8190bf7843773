/*
 * Holds the parsed form of one page of entries: DataBeanX pairs a hasNextPage flag with a list of
 * DataBean entries. Each entry carries a resource id and type, two further ids, a cover, title,
 * author name, job and identity, a comment count, a publish time and a work count. FavoriteModle
 * declares no members itself; every field is private behind a plain getter and setter with no
 * checks, so unset numbers read 0 and strings null.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 我的收藏 / 我的推荐列表
 */
public class FavoriteModle {

    public static class DataBeanX {
        private boolean hasNextPage;
        private List<DataBean> data;

        /**
         * False by default, so an unfilled page reads as the last one.
         */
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
            /**
             * resourceId, firstId and secondId are separate ints with no rule here linking them,
             * and each reads 0 when not set.
             */
            private int resourceId;
            // 0：文章，1：作品
            private int type;
            private int firstId;
            private int secondId;
            private String coverPic;
            private int commentNum;
            private String title;
            private String nickName;
            private String jobName;
            private String identityType;
            // 秒
            private long publishTime;
            private int workNum;

            public int getResourceId() {
                return resourceId;
            }

            public void setResourceId(int resourceId) {
                this.resourceId = resourceId;
            }

            /**
             * Returns the raw int unchanged; an entry whose type was never set reads 0, the same
             * as the first listed kind, so an unset type cannot be told apart from that kind.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getFirstId() {
                return firstId;
            }

            public void setFirstId(int firstId) {
                this.firstId = firstId;
            }

            public int getSecondId() {
                return secondId;
            }

            public void setSecondId(int secondId) {
                this.secondId = secondId;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public void setCoverPic(String coverPic) {
                this.coverPic = coverPic;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

            public String getIdentityType() {
                return identityType;
            }

            public void setIdentityType(String identityType) {
                this.identityType = identityType;
            }

            /**
             * Millisecond-based APIs such as java.util.Date need this value multiplied by 1000,
             * e.g. 1500 becomes 1500000; keeping the product in long arithmetic avoids int
             * overflow.
             */
            public long getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(long publishTime) {
                this.publishTime = publishTime;
            }

            public int getWorkNum() {
                return workNum;
            }

            public void setWorkNum(int workNum) {
                this.workNum = workNum;
            }
        }
    }
}
