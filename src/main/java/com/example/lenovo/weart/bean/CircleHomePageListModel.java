/*
 * Holds the parsed form of one page of entries: CircleHomePageListModel declares no members itself
 * and only nests the types. DataBeanX is the page, with a hasNextPage flag and a list of DataBean
 * entries. Each entry carries an author, text, media, counters and flags, plus its own list of
 * CommentsBean entries. Data flows from the page to its entries to their comments, with each value
 * in a private field behind a plain getter and setter. No method checks or transforms a value, so
 * unset strings and lists stay null, numbers stay 0 and flags stay false.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 小组内容列表
 */
public class CircleHomePageListModel {

    /**
     * The nested classes are static, so a DataBeanX, DataBean or CommentsBean can be created with
     * new on its own, without any CircleHomePageListModel instance.
     */
    public static class DataBeanX {

        /**
         * Defaults to false, so a page object that never had it set reads as having no further
         * page.
         */
        private boolean hasNextPage;
        private List<DataBean> data;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding to or clearing it changes
         * this page; it is null until setData is called.
         */
        public List<DataBean> getData() {
            return data;
        }

        /**
         * Keeps the caller's list by reference, so a later change to that list is seen through
         * getData.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One DataBean entry; its counters and flags are independent fields, so changing likeNum,
         * commentNum or isAgree here updates only this object and nothing keeps them in step with
         * the comments list.
         */
        public static class DataBean {

            private String id;
            private String cuId;
            private String userId;
            private String nickName;
            private String headPic;
            private String identityType;
            private String content;
            private String cuActivityName;
            private String media;
            private String cover;
            /**
             * createTime and the other int fields below read 0 when no value was assigned, so a
             * stored 0 cannot be told apart from a missing value.
             */
            private int createTime;
            private int likeNum;
            private int commentNum;
            /**
             * isAgree is an int rather than a boolean, so a test on it must compare against a
             * number; this class gives no meaning to its values.
             */
            private int isAgree;
            private int isRecommend;
            private int relation;
            private int auth;
            private int type;
            private int state;
            /**
             * maxLines has a setter like the other fields, so a value set on one entry stays with
             * that entry object only.
             */
            private int maxLines;
            /**
             * All three flags default to false when never set.
             */
            private boolean joinFlag;
            private boolean authorFlag;
            private boolean leaderFlag;
            /**
             * Null unless setComments was called, so code that walks it should check for null
             * first.
             */
            private List<CommentsBean> comments;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCuId() {
                return cuId;
            }

            public void setCuId(String cuId) {
                this.cuId = cuId;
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCuActivityName() {
                return cuActivityName;
            }

            public void setCuActivityName(String cuActivityName) {
                this.cuActivityName = cuActivityName;
            }

            public String getMedia() {
                return media;
            }

            public void setMedia(String media) {
                this.media = media;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getCreateTime() {
                return createTime;
            }

            public void setCreateTime(int createTime) {
                this.createTime = createTime;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public int getIsAgree() {
                return isAgree;
            }

            public void setIsAgree(int isAgree) {
                this.isAgree = isAgree;
            }

            public int getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(int isRecommend) {
                this.isRecommend = isRecommend;
            }

            public int getRelation() {
                return relation;
            }

            public void setRelation(int relation) {
                this.relation = relation;
            }

            public int getAuth() {
                return auth;
            }

            public void setAuth(int auth) {
                this.auth = auth;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getMaxLines() {
                return maxLines;
            }

            public void setMaxLines(int maxLines) {
                this.maxLines = maxLines;
            }

            public boolean isJoinFlag() {
                return joinFlag;
            }

            public void setJoinFlag(boolean joinFlag) {
                this.joinFlag = joinFlag;
            }

            public boolean isAuthorFlag() {
                return authorFlag;
            }

            public void setAuthorFlag(boolean authorFlag) {
                this.authorFlag = authorFlag;
            }

            public boolean isLeaderFlag() {
                return leaderFlag;
            }

            public void setLeaderFlag(boolean leaderFlag) {
                this.leaderFlag = leaderFlag;
            }

            /**
             * Returns the held list directly, so changes made through it alter this entry's
             * comments.
             */
            public List<CommentsBean> getComments() {
                return comments;
            }

            public void setComments(List<CommentsBean> comments) {
                this.comments = comments;
            }

            /**
             * Has no link back to the DataBean that holds it; the relation exists only through
             * that entry's comments list.
             */
            public static class CommentsBean {

                private String commentId;
                private String nickName;
                private String content;
                private String picUrl;

                /**
                 * Leaves all four fields null, so each must be filled through the setters.
                 */
                public CommentsBean() {
                }

                /**
                 * Sets name, text and picture in one call; commentId is not a parameter and stays
                 * null until setCommentId is called.
                 */
                public CommentsBean(String nickName, String content, String picUrl) {
                    this.nickName = nickName;
                    this.content = content;
                    this.picUrl = picUrl;
                }

                public String getCommentId() {
                    return commentId;
                }

                public void setCommentId(String commentId) {
                    this.commentId = commentId;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }
            }
        }
    }
}
