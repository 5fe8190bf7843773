/*
 * Holds a list of cards directly in its own data field rather than in a DataBeanX with a
 * hasNextPage flag, so this result carries no paging state. Each DataBean keeps an id, a title,
 * front and back images, a status and a creation time.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 名片列表
 */
public class CardMannerModel {

    /**
     * Null until setData runs; the getter returns the same list object rather than a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The id is a String, not an int, so it is stored exactly as given.
         */
        private String id;
        private String title;
        private String frontPic;
        private String backPic;
        private int status;
        /**
         * createTime is an int, so it can't exceed 2147483647; status is likewise a bare int with
         * no meaning given here.
         */
        private int createTime;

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

        public String getFrontPic() {
            return frontPic;
        }

        public void setFrontPic(String frontPic) {
            this.frontPic = frontPic;
        }

        public String getBackPic() {
            return backPic;
        }

        public void setBackPic(String backPic) {
            this.backPic = backPic;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCreateTime() {
            return createTime;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }
    }
}
