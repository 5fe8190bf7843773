/*
 * Holds four int push flags, named for comments, Im, recommendations and other items, readable
 * through getters only.
 */
package com.example.lenovo.weart.bean;

/**
 * 消息通知设置
 */
public class NotifiBean {

    public static class DataBean {

        /**
         * No setters exist, so outside code can only read these, and unset flags read as 0.
         */
        private int pushComment;
        private int pushIm;
        private int pushRecommend;
        private int pushOther;

        public int getPushComment() {
            return pushComment;
        }

        public int getPushIm() {
            return pushIm;
        }

        public int getPushRecommend() {
            return pushRecommend;
        }

        public int getPushOther() {
            return pushOther;
        }
    }
}
