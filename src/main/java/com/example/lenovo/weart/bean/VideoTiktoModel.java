/*
 * Models a paged comment list with nested replies. DataBeanX holds hasNextPage, a total count and
 * the top-level comments. Each DataBean can hold its own list of DataBean replies in
 * articleCommentTwo, so one class serves both levels. pageIndex and more are not set by the
 * constructor and have setters, so they can be changed per comment after creation.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 评论列表（一级评论及其二级回复）
 */
public class VideoTiktoModel {

    public static class DataBeanX {

        private boolean hasNextPage;
        private int total;
        private List<DataBean> data;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A reply has the same type as a top-level comment and keeps both commentId and parentId;
         * nothing here limits nesting to two levels, since a reply may itself hold a reply list.
         */
        public static class DataBean {

            private String userId;
            private String nickName;
            private String headPic;
            private String identityType;
            private String identityName;
            private String jobName;
            private String commentId;
            private String parentId;
            private int resourceId;
            private String content;
            private int agreeCount;
            private int createTime;
            private int commentCount;
            private int isAgree;
            private List<DataBean> articleCommentTwo;
            private int pageIndex;
            private boolean more;

            /**
             * Fills every field except pageIndex and more, which keep their defaults of 0 and
             * false; articleCommentTwo is stored as given, so passing null leaves the comment
             * without a reply list until setArticleCommentTwo is called.
             */
            public DataBean(String userId, String nickName, String headPic, String identityType, String identityName, String jobName,
                            String commentId, String parentId, int resourceId, String content, int agreeCount, long createTime,
                            int commentCount, int isAgree, List<DataBean> articleCommentTwo) {
                this.userId = userId;
                this.nickName = nickName;
                this.headPic = headPic;
                this.identityType = identityType;
                this.identityName = identityName;
                this.jobName = jobName;
                this.commentId = commentId;
                this.parentId = parentId;
                this.resourceId = resourceId;
                this.content = content;
                this.agreeCount = agreeCount;
                // createTime is in seconds, so it fits in an int.
                this.createTime = (int) createTime;
                this.commentCount = commentCount;
                this.isAgree = isAgree;
                this.articleCommentTwo = articleCommentTwo;
            }

            public String getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getHeadPic() {
                return headPic;
            }

            public String getIdentityType() {
                return identityType;
            }

            public String getJobName() {
                return jobName;
            }

            public String getCommentId() {
                return commentId;
            }

            public String getContent() {
                return content;
            }

            public int getAgreeCount() {
                return agreeCount;
            }

            /**
             * agreeCount and isAgree change through separate setters, so a toggle must call both,
             * for example isAgree to 1 and agreeCount from 3 to 4, to keep them consistent.
             */
            public void setAgreeCount(int agreeCount) {
                this.agreeCount = agreeCount;
            }

            public int getCreateTime() {
                return createTime;
            }

            public int getCommentCount() {
                return commentCount;
            }

            /**
             * commentCount is kept apart from the size of articleCommentTwo; adding a reply to
             * that list does not raise the count, so callers update it themselves.
             */
            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public int getIsAgree() {
                return isAgree;
            }

            public void setIsAgree(int isAgree) {
                this.isAgree = isAgree;
            }

            public List<DataBean> getArticleCommentTwo() {
                return articleCommentTwo;
            }

            /**
             * Replaces the reply list reference outright rather than appending, so replies already
             * held are dropped unless the new list includes them.
             */
            public void setArticleCommentTwo(List<DataBean> articleCommentTwo) {
                this.articleCommentTwo = articleCommentTwo;
            }

            public int getPageIndex() {
                return pageIndex;
            }

            public void setPageIndex(int pageIndex) {
                this.pageIndex = pageIndex;
            }

            public boolean isMore() {
                return more;
            }

            public void setMore(boolean more) {
                this.more = more;
            }
        }
    }
}
