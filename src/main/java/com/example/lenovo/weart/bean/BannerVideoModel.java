/*
 * Holds one page of topic videos: DataBeanX pairs a hasNextPage flag with the DataBean rows, and
 * each row carries the video's ids, text, images, URL, counters, the viewer's collect and relation
 * values, and its publish time. Only DataBean implements Serializable, so a single row can go
 * through Java serialization while the page wrapper can't. Every accessor simply stores or returns
 * its field with no checks.
 */
package com.example.lenovo.weart.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专题视频列表
 */
public class BannerVideoModel {

    public static class DataBeanX {

        /**
         * Independent of data: a null or empty list doesn't change this flag, and the flag doesn't
         * fill the list.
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

        /**
         * Every field is a primitive or a String, so default Java serialization of a row works
         * without extra code; adding a field of a non-serializable type would make writing a row
         * fail.
         */
        public static class DataBean implements Serializable {

            private int id;
            /**
             * userId is an int here, while other beans in this package keep user ids as String, so
             * moving an id between them needs an explicit parse or format.
             */
            private int userId;
            private String title;
            private String content;
            private String topicName;
            private String coverPic;
            private String headPic;
            private String videoUrl;
            /**
             * The counters are plain ints that start at 0; the setters accept any int, including
             * negatives.
             */
            private int playNum;
            private int collectNum;
            private int commentNum;
            /**
             * isCollect and relation are ints rather than booleans, and their codes aren't defined
             * in this class.
             */
            private int isCollect;
            private int relation;
            /**
             * publishTime is a long, unlike the int time fields in other beans here, so it can
             * hold values beyond 2147483647.
             */
            private long publishTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTopicName() {
                return topicName;
            }

            public void setTopicName(String topicName) {
                this.topicName = topicName;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public void setCoverPic(String coverPic) {
                this.coverPic = coverPic;
            }

            public String getHeadPic() {
                return headPic;
            }

            public void setHeadPic(String headPic) {
                this.headPic = headPic;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public int getPlayNum() {
                return playNum;
            }

            public void setPlayNum(int playNum) {
                this.playNum = playNum;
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

            public int getIsCollect() {
                return isCollect;
            }

            public void setIsCollect(int isCollect) {
                this.isCollect = isCollect;
            }

            public int getRelation() {
                return relation;
            }

            public void setRelation(int relation) {
                this.relation = relation;
            }

            public long getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(long publishTime) {
                this.publishTime = publishTime;
            }
        }
    }
}
