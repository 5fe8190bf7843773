/*
 * Declares no fields of its own: all data sits in the nested per-conversation record, which pairs
 * a user's id, avatar and nickname with a content string, a relation code and an unread count.
 */
package com.example.lenovo.weart.bean;

/**
 * 私信会话列表
 */
public class MessChatModel {

    /**
     * Created on its own, not through an outer instance, since the enclosing class holds nothing.
     */
    public static class DataBean {
        private String userId;
        private String headPic;
        private String nickName;
        private String content;
        // 1：互相关注，2：已关注，3：粉丝，4：陌生人
        private int relationStatus;
        /**
         * Int default 0, so a record whose count was never set reads as nothing unread.
         */
        private int notReadNum;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getRelationStatus() {
            return relationStatus;
        }

        public void setRelationStatus(int relationStatus) {
            this.relationStatus = relationStatus;
        }

        public int getNotReadNum() {
            return notReadNum;
        }

        public void setNotReadNum(int notReadNum) {
            this.notReadNum = notReadNum;
        }
    }
}
