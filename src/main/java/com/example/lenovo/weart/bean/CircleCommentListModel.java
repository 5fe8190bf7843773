/*
 * Holds one page of comments on a group post: DataBeanX pairs a hasNextPage flag with DataBean
 * rows, and each row is a comment whose articleCommentTwo list holds replies of the same DataBean
 * type. A comment comes either from the no-argument constructor plus setters, or from the full
 * constructor used for a comment just posted. The full constructor doesn't take pageIndex or more,
 * so those start at 0 and false and only their setters change them.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 小组内容的评论列表（一级评论及其回复）
 */
public class CircleCommentListModel {

    public static class DataBeanX {

        /**
         * The flag covers the top-level page; replies carry their own paging state in pageIndex
         * and more.
         */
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

        public static class DataBean {

            private String userId;
            private String nickName;
            private String headPic;
            private String identityType;
            private String commentId;
            /**
             * Holds the replied comment's id, or "" for a top-level comment per the constructor's
             * note; it has no getter or setter, so only the full constructor sets it.
             */
            private String oneCommentId;
            private String picUrl;
            /**
             * Like oneCommentId, it has no accessor and is set only through the full constructor.
             */
            private String resourceId;
            private String content;
            /**
             * agreeCount and commentCount are plain ints with no link to isAgree or to the size of
             * articleCommentTwo; each must be updated on its own.
             */
            private int agreeCount;
            /**
             * createTime is a long here, while several other list models in this package use int
             * times.
             */
            private long createTime;
            private int commentCount;
            /**
             * isAgree is an int, not a boolean, and its codes aren't defined in this class.
             */
            private int isAgree;
            /**
             * Replies use the same DataBean type, so a reply can itself hold a list; it stays null
             * unless set.
             */
            private List<DataBean> articleCommentTwo;
            /**
             * pageIndex and more aren't arguments of the full constructor, so a comment built
             * there has pageIndex 0 and more false until the setters run.
             */
            private int pageIndex;
            private boolean more;

            /**
             * Leaves every field at its default: 0, false or null.
             */
            public DataBean() {
            }

            /**
             * Builds a comment the user has just posted, before the list is loaded again. oneCommentId is
             * the replied comment's id, or "" for a top-level comment.
             */
            public DataBean(String userId, String nickName, String headPic, String identityType, String commentId,
                            String oneCommentId, String picUrl, String resourceId, String content, int agreeCount,
                            long createTime, int commentCount, int isAgree, List<DataBean> articleCommentTwo) {
                // Each argument goes straight into its field with no checks; articleCommentTwo
                // keeps the caller's list object, so later changes to that list show here.
                this.userId = userId;
                this.nickName = nickName;
                this.headPic = headPic;
                this.identityType = identityType;
                this.commentId = commentId;
                this.oneCommentId = oneCommentId;
                this.picUrl = picUrl;
                this.resourceId = resourceId;
                this.content = content;
                this.agreeCount = agreeCount;
                this.createTime = createTime;
                this.commentCount = commentCount;
                this.isAgree = isAgree;
                this.articleCommentTwo = articleCommentTwo;
            }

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

            public String getCommentId() {
                return commentId;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getAgreeCount() {
                return agreeCount;
            }

            public void setAgreeCount(int agreeCount) {
                this.agreeCount = agreeCount;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getCommentCount() {
                return commentCount;
            }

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
