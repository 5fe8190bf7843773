/*
 * Holds one page of groups: DataBeanX pairs a hasNextPage flag with DataBean rows, and each row
 * keeps a group's id, name, cover, current activity name and counts of posts and people. Each
 * accessor only stores or returns its field.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 我的/最新/热门小组列表
 */
public class CircleCuMineModel {

    public static class DataBeanX {

        /**
         * Separate from data, so the list's size says nothing about whether another page exists.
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
             * The group id is a String, compared with equals rather than ==.
             */
            private String id;
            private String name;
            private String cover;
            /**
             * A group with no activity set keeps this null.
             */
            private String cuActivityName;
            /**
             * postNum and personNum are plain int counts that read 0 until set; the setters accept
             * any int.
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

            public String getCuActivityName() {
                return cuActivityName;
            }

            public void setCuActivityName(String cuActivityName) {
                this.cuActivityName = cuActivityName;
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
