/*
 * Holds one page of an activity list. DataBeanX carries the page's items and a flag for whether
 * another page follows, and each DataBean describes one activity by id, title, cover picture,
 * location, start and end time, and status.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 活动列表
 */
public class ActivityMoreModel {

    /**
     * The outer class has no fields, so callers work with this nested type directly.
     */
    public static class DataBeanX {

        /**
         * Defaults to false when never set, which reads as no further page.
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

            private int activityId;
            private String title;
            private String coverPic;
            private String location;
            /**
             * Start and end times are plain int values. Nothing in this class fixes their unit or
             * checks that endTime comes after startTime.
             */
            private int startTime;
            private int endTime;
            /**
             * A raw code whose meaning is not defined in this class.
             */
            private int status;

            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public void setCoverPic(String coverPic) {
                this.coverPic = coverPic;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public int getStartTime() {
                return startTime;
            }

            public void setStartTime(int startTime) {
                this.startTime = startTime;
            }

            public int getEndTime() {
                return endTime;
            }

            public void setEndTime(int endTime) {
                this.endTime = endTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
