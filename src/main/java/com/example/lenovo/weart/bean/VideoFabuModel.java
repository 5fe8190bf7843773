/*
 * Models the videos published by a user. DataBeanX holds hasNextPage, totalPage and the list of
 * videos. Each video carries ids, the author's avatar, title, content, topic, cover and video
 * URLs, and a long publish time. Only relation, isCollect, collectNum, commentNum and playNum have
 * setters, so these five can be updated on a loaded entry without refetching the page.
 */
package com.example.lenovo.weart.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户发布的视频列表
 */
public class VideoFabuModel {

    public static class DataBeanX {

        private boolean hasNextPage;
        /**
         * hasNextPage and totalPage both describe paging, but they are stored separately and
         * nothing here makes them agree.
         */
        private int totalPage;
        private List<DataBean> data;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Serializable, so an entry carries values changed through its setters when it is
         * serialized; every field is a primitive or a String, so no further object graph has to be
         * serializable.
         */
        public static class DataBean implements Serializable {

            private int id;
            private int userId;
            private String headPic;
            private String title;
            private String content;
            private String topicName;
            private String coverPic;
            private String videoUrl;
            private long publishTime;
            private int relation;
            private int isCollect;
            private int collectNum;
            private int commentNum;
            private int playNum;

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public String getHeadPic() {
                return headPic;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getTopicName() {
                return topicName;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public long getPublishTime() {
                return publishTime;
            }

            public int getRelation() {
                return relation;
            }

            public void setRelation(int relation) {
                this.relation = relation;
            }

            public int getIsCollect() {
                return isCollect;
            }

            /**
             * Changing isCollect does not touch collectNum; a caller that toggles the flag must
             * also adjust the count, for example collectNum 5 to 6, or the two will disagree.
             */
            public void setIsCollect(int isCollect) {
                this.isCollect = isCollect;
            }

            public int getCollectNum() {
                return collectNum;
            }

            public void setCollectNum(int collectNum) {
                this.collectNum = collectNum;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public int getPlayNum() {
                return playNum;
            }

            public void setPlayNum(int playNum) {
                this.playNum = playNum;
            }
        }
    }
}
