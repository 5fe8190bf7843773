/*
 * Stores an application to create a group in the nested DataBean: the group name, cover image,
 * reason, and the chosen category as both an id and a name. Nothing ties categoryId to
 * categoryName, so code that changes one should set the other to keep them matching.
 */
package com.example.lenovo.weart.bean;

/**
 * 建组申请信息
 */
public class CircleAppLyInfoModel {

    public static class DataBean {

        private String name;
        private String cover;
        private String reason;
        /**
         * The category id is a String, kept separately from the display name that follows.
         */
        private String categoryId;
        private String categoryName;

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

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
