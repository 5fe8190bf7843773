/*
 * Holds home search results in the static nested DataBeanXX, which splits them into an articles
 * page and a users page. Each page pairs its own hasNextPage flag with a list of rows, so the two
 * kinds of result page independently. Every member is a private field behind an unchecked get/set
 * pair, so unset objects and lists are null, numbers 0 and flags false.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 首页搜索：作品与用户
 */
public class HomeSearchModel {

    /**
     * Articles and users are set separately and either may stay null, so check both before
     * reading.
     */
    public static class DataBeanXX {
        private ArticlesBean articles;
        private UsersBean users;

        public ArticlesBean getArticles() {
            return articles;
        }

        public void setArticles(ArticlesBean articles) {
            this.articles = articles;
        }

        public UsersBean getUsers() {
            return users;
        }

        public void setUsers(UsersBean users) {
            this.users = users;
        }

        /**
         * Page of matching articles; an unset hasNextPage reads false and ends loading more
         * articles, while the users page can still report true.
         */
        public static class ArticlesBean {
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
             * Article hit keyed by an int artId, with the same fields as the follow-feed article
             * rows declared in a different order; createTime is in seconds, so 120 means 120000
             * ms.
             */
            public static class DataBean {
                private int artId;
                private String coverPic;
                private String title;
                private String nickName;
                private String identityType;
                private String jobName;
                private int commentNum;
                // 秒
                private long createTime;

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

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getIdentityType() {
                    return identityType;
                }

                public void setIdentityType(String identityType) {
                    this.identityType = identityType;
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

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }
            }
        }

        /**
         * Page of matching users, paged apart from the articles through its own hasNextPage.
         */
        public static class UsersBean {
            private boolean hasNextPage;
            private List<DataBeanX> data;

            public boolean isHasNextPage() {
                return hasNextPage;
            }

            public void setHasNextPage(boolean hasNextPage) {
                this.hasNextPage = hasNextPage;
            }

            public List<DataBeanX> getData() {
                return data;
            }

            public void setData(List<DataBeanX> data) {
                this.data = data;
            }

            /**
             * User hit keyed by a string userId; its follow state uses the five-value
             * relationStatus rather than the 0/1 status or relation of the recommend rows, so code
             * that draws follow buttons has to translate between the two schemes.
             */
            public static class DataBeanX {
                private String userId;
                private String headPic;
                private String nickName;
                private String identityType;
                private String jobName;
                // 逗号分隔的图片地址
                private String rePic;
                // 1：互相关注，2：已关注，3、4：未关注，5：自己
                private int relationStatus;
                private int fansNum;
                private int originalNum;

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

                public String getIdentityType() {
                    return identityType;
                }

                public void setIdentityType(String identityType) {
                    this.identityType = identityType;
                }

                public String getJobName() {
                    return jobName;
                }

                public void setJobName(String jobName) {
                    this.jobName = jobName;
                }

                /**
                 * Addresses are comma separated, so "a.jpg,b.jpg" splits into two; the value is
                 * null until setRePic runs.
                 */
                public String getRePic() {
                    return rePic;
                }

                public void setRePic(String rePic) {
                    this.rePic = rePic;
                }

                public int getRelationStatus() {
                    return relationStatus;
                }

                /**
                 * Stores any int without checking it against the codes 1 to 5; a row that was
                 * never set reads 0, which matches none of them, so a switch on this value needs a
                 * default branch.
                 */
                public void setRelationStatus(int relationStatus) {
                    this.relationStatus = relationStatus;
                }

                public int getFansNum() {
                    return fansNum;
                }

                /**
                 * fansNum is a stored count; changing relationStatus does not change it.
                 */
                public void setFansNum(int fansNum) {
                    this.fansNum = fansNum;
                }

                public int getOriginalNum() {
                    return originalNum;
                }

                public void setOriginalNum(int originalNum) {
                    this.originalNum = originalNum;
                }
            }
        }
    }
}
