/*
 * Models a paged list of exhibition news. DataBeanX pairs hasNextPage with the page's entries.
 * Each entry holds an int id and status, a title, a cover URL string, a location, and start and
 * end times, all read-only through getters.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 展讯列表
 */
public class SpreadTrumMoreModel {

    public static class DataBeanX {

        private boolean hasNextPage;
        private List<DataBean> data;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private String title;
            private String coverUrl;
            private String location;
            /**
             * Times are ints here, unlike the longs in ResumeModel, so any reader that scales them
             * must widen to long first: 1,600,000,000 * 1000 does not fit in an int.
             */
            private int startTime;
            private int endTime;
            private int status;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getLocation() {
                return location;
            }

            public int getStartTime() {
                return startTime;
            }

            public int getEndTime() {
                return endTime;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
