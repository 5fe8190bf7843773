/*
 * Holds the parsed form of one page of entries: DataBeanX pairs a hasNextPage flag with a list of
 * DataBean entries, each with an id, name, cover, activity name and post and person counts.
 * CircleSearchListModel declares no members itself, and every field is reached only through a
 * plain getter and setter with no checks.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 小组搜索：小组结果
 */
public class CircleSearchListModel {

    public static class DataBeanX {

        /**
         * Defaults to false, so an unfilled page reads as the last one.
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
         * Returns the held list by reference, not a copy; null until setData is called.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String id;
            private String name;
            private String cover;
            private String activityName;
            /**
             * Both counts default to 0 when never set.
             */
            private int postNum;
            private int personNum;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getActivityName() {
                return activityName;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public int getPostNum() {
                return postNum;
            }

            public void setPostNum(int postNum) {
                this.postNum = postNum;
            }

            public int getPersonNum() {
                return personNum;
            }

            public void setPersonNum(int personNum) {
                this.personNum = personNum;
            }
        }
    }
}
