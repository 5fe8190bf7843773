/*
 * Holds one private chat conversation: DataBeanX carries the current user's head picture, the
 * other side's nickname and the list of messages, and each DataBean holds a type, the sender's
 * user id, a head picture and the content. Unlike the list models in this package, it has no
 * hasNextPage flag.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 私信对话内容
 */
public class ChatContentModel {

    public static class DataBeanX {

        /**
         * Kept once for the whole conversation, while each message DataBean also has its own
         * headPic field.
         */
        private String myselfHeadPic;
        private String targetNickName;
        private List<DataBean> data;

        public String getMyselfHeadPic() {
            return myselfHeadPic;
        }

        public void setMyselfHeadPic(String myselfHeadPic) {
            this.myselfHeadPic = myselfHeadPic;
        }

        public String getTargetNickName() {
            return targetNickName;
        }

        public void setTargetNickName(String targetNickName) {
            this.targetNickName = targetNickName;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * type is an int whose values aren't defined in this class; it reads 0 when unset.
             */
            private int type;
            /**
             * The sender id is a String, so telling own messages from the other side's means
             * comparing strings with equals.
             */
            private String userId;
            private String headPic;
            private String content;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
