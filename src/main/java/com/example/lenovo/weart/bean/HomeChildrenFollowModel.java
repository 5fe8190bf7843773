/*
 * Holds the follow tab of the home feed in the static nested DataBeanXX. Its status code, as
 * documented on that field, tells which of the other three members a caller should read. The two
 * paged parts, GuessYouLikeBean and ArticleResultBean, each pair a hasNextPage flag with a list of
 * article rows, and their row types have identical fields. Every member is a private field behind
 * an unchecked get/set pair, so unset objects and lists are null, unset numbers 0 and unset flags
 * false.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 首页关注：推荐艺术家、猜你喜欢、关注的人的文章
 */
public class HomeChildrenFollowModel {

    /**
     * Nothing in this class enforces the status code: all three parts can be set or left null
     * whatever status holds, so a reader picks members by status and still checks each for null.
     * An unset status reads as 0, which is none of the listed codes.
     */
    public static class DataBeanXX {
        // 1、2：推荐艺术家 + 猜你喜欢，3：关注的人的文章
        private int status;
        /**
         * For codes 1 and 2 this list is read together with guessYouLike; it stays null unless
         * setReCommentArtList is called, and that setter keeps the caller's reference rather than
         * a copy.
         */
        private List<ReCommentArtListBean> reCommentArtList;
        private GuessYouLikeBean guessYouLike;
        private ArticleResultBean articleResult;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<ReCommentArtListBean> getReCommentArtList() {
            return reCommentArtList;
        }

        public void setReCommentArtList(List<ReCommentArtListBean> reCommentArtList) {
            this.reCommentArtList = reCommentArtList;
        }

        public GuessYouLikeBean getGuessYouLike() {
            return guessYouLike;
        }

        public void setGuessYouLike(GuessYouLikeBean guessYouLike) {
            this.guessYouLike = guessYouLike;
        }

        public ArticleResultBean getArticleResult() {
            return articleResult;
        }

        public void setArticleResult(ArticleResultBean articleResult) {
            this.articleResult = articleResult;
        }

        /**
         * Artist row with the same fields as HomeBannerArtListModel.DataBean, except that the
         * follow state is named status here rather than relation; an unset status reads as 0, the
         * not-followed value.
         */
        public static class ReCommentArtListBean {
            private String userId;
            private String headPic;
            private String nickName;
            private String identityName;
            private String identityType;
            private int originalNum;
            private int fansNum;
            // 0：未关注，1：已关注
            private int status;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Given "a.jpg,b.jpg", splitting on "," yields two image addresses; check for null
             * first, since the field is null until setRePic runs.
             */
            public String getRePic() {
                return rePic;
            }

            public void setRePic(String rePic) {
                this.rePic = rePic;
            }
        }

        /**
         * One page of guess-you-like articles; hasNextPage defaults to false, so a page whose flag
         * was never set ends further loading.
         */
        public static class GuessYouLikeBean {
            private boolean hasNextPage;
            private List<DataBeanX> data;

            /**
             * Named isHasNextPage, following the JavaBean form for a boolean property called
             * hasNextPage.
             */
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
             * Article row keyed by an int artId; createTime is in seconds, so it is multiplied by
             * 1000 before use with millisecond APIs, for example 60 becomes 60000.
             */
            public static class DataBeanX {
                private int artId;
                private String coverPic;
                private String title;
                private String identityType;
                private String nickName;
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

                /**
                 * commentNum is a stored count only; nothing here updates it when comments change.
                 */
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
         * Page of articles from followed users, read when status is 3; it has the same shape as
         * GuessYouLikeBean, but its rows are a separate DataBean type, so a list of one cannot be
         * assigned to the other.
         */
        public static class ArticleResultBean {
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
             * Fields match DataBeanX one for one, including createTime in seconds, so code that
             * renders both lists has to handle each type or convert between them.
             */
            public static class DataBean {
                private int artId;
                private String coverPic;
                private String title;
                private String identityType;
                private String nickName;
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

                public long getCreateTime() {
                    return createTime;
                }

                /**
                 * Accepts any long with no range check; 0 is what a row reports when this setter
                 * never ran.
                 */
                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }
            }
        }
    }
}
