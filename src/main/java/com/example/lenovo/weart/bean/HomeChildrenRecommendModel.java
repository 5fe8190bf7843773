/*
 * Holds one page of the home recommend article list in the static nested DataBeanX, which pairs a
 * hasNextPage flag with rows of article data. The outer class declares no fields of its own. Each
 * row is a plain get/set bean, so unset counts read 0, unset strings null and an unset flag false.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 首页推荐文章列表
 */
public class HomeChildrenRecommendModel {

    /**
     * One page; because hasNextPage defaults to false, paging stops unless it was set to true, and
     * the list is null until setData stores one.
     */
    public static class DataBeanX {
        private boolean hasNextPage;
        private List<DataBean> data;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Article row keyed by an int artId; unlike the follow and search article rows, it carries
         * a viewNum count and no createTime.
         */
        public static class DataBean {
            private int artId;
            private String coverPic;
            private String title;
            private String identityType;
            private String nickName;
            private String jobName;
            private int commentNum;
            private int viewNum;

            public int getArtId() {
                return artId;
            }

            public void setArtId(int artId) {
                this.artId = artId;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public void setCoverPic(String coverPic) {
                this.coverPic = coverPic;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIdentityType() {
                return identityType;
            }

            public void setIdentityType(String identityType) {
                this.identityType = identityType;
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

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public int getViewNum() {
                return viewNum;
            }

            /**
             * viewNum and commentNum are independent stored counts; nothing here derives one from
             * the other or bounds either.
             */
            public void setViewNum(int viewNum) {
                this.viewNum = viewNum;
            }
        }
    }
}
