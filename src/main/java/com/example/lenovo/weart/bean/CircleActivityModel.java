/*
 * Holds one page of group activities: DataBeanX pairs a hasNextPage flag with the DataBean rows,
 * and each row keeps an id, a title, a cover, rules text, status and effect codes, start and end
 * times and a content count. Nothing is checked or derived; numbers read 0 and references null
 * until set.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 小组活动列表
 */
public class CircleActivityModel {

    public static class DataBeanX {

        /**
         * Kept apart from data, so an empty list and the flag can disagree without either being
         * changed.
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

            /**
             * The activity id is a String, to be compared with equals.
             */
            private String id;
            private String title;
            private String cover;
            private String regulation;
            /**
             * status and effect are separate ints; neither is decoded here, and both read 0 until
             * set.
             */
            private int status;
            private int effect;
            /**
             * Times are ints, so no value past 2147483647 fits, and nothing checks that startTime
             * is not after endTime.
             */
            private int startTime;
            private int endTime;
            /**
             * A plain int count with no link to any list in this bean.
             */
            private int contentNum;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getRegulation() {
                return regulation;
            }

            public void setRegulation(String regulation) {
                this.regulation = regulation;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getEffect() {
                return effect;
            }

            public void setEffect(int effect) {
                this.effect = effect;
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

            public int getContentNum() {
                return contentNum;
            }

            public void setContentNum(int contentNum) {
                this.contentNum = contentNum;
            }
        }
    }
}
