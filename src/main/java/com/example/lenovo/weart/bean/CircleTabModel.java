/*
 * Holds the parsed form of one page of entries: DataBeanX pairs a hasNextPage flag with a list of
 * DataBean entries. Each entry has a cuId, cuName, activity name, post and person counts and a
 * list of picture strings. CircleTabModel declares no members, and all fields are private behind
 * plain getters and setters with no checks.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 小组分类下的小组列表
 */
public class CircleTabModel {

    public static class DataBeanX {

        private boolean hasNextPage;
        private List<DataBean> data;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        /**
         * Returns the stored list itself, not a copy; null until setData is called.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String cuId;
            private String cuName;
            private String cuActivityName;
            private int postNum;
            private int personNum;
            /**
             * A list of plain strings with no count stored beside it; it is null when never set,
             * so code showing a fixed number of pictures should check both null and size.
             */
            private List<String> picList;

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

            public List<String> getPicList() {
                return picList;
            }

            public void setPicList(List<String> picList) {
                this.picList = picList;
            }
        }
    }
}
