/*
 * Holds the parsed form of one page of entries. DataBeanX is the page, with a hasNextPage flag and
 * a list of DataBean entries; each entry carries a title, cover, regulation text, a cuId and
 * cuName, a content count and start and end times. CircleNewActivityModel declares no members
 * itself, and every value sits behind a plain getter and setter with no checks.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 最新活动列表
 */
public class CircleNewActivityModel {

    public static class DataBeanX {

        /**
         * False by default, so an unfilled page reads as having no further page.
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
         * Returns the held list itself, not a copy; null until setData is called.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String id;
            private String title;
            private String cover;
            private String regulation;
            private String cuId;
            private String cuName;
            /**
             * contentNum is a String although it holds a count, so numeric use needs parsing, e.g.
             * Integer.parseInt("12") gives 12, while null or non-digit text makes parseInt throw
             * NumberFormatException.
             */
            private String contentNum;
            private int effect;
            /**
             * startTime and endTime are plain ints that default to 0, with no ordering kept
             * between them.
             */
            private int startTime;
            private int endTime;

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

            public String getCuId() {
                return cuId;
            }

            public void setCuId(String cuId) {
                this.cuId = cuId;
            }

            public String getCuName() {
                return cuName;
            }

            public void setCuName(String cuName) {
                this.cuName = cuName;
            }

            public String getContentNum() {
                return contentNum;
            }

            public void setContentNum(String contentNum) {
                this.contentNum = contentNum;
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
        }
    }
}
