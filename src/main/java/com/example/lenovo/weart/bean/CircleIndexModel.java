/*
 * Holds four lists in DataBean: mineCu, acts, newCu and hotCu. All four share the single
 * MineCuBean item type, so one item class with id, name, cover and info serves every list.
 * CircleIndexModel itself declares no members, and each value is a private field with a plain
 * getter and setter and no checks.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 小组首页
 */
public class CircleIndexModel {

    public static class DataBean {

        private List<MineCuBean> mineCu;
        private List<MineCuBean> acts;
        private List<MineCuBean> newCu;
        private List<MineCuBean> hotCu;

        /**
         * Leaves all four lists null.
         */
        public DataBean() {
        }

        /**
         * Wraps one group of entries as a section of the "guess you like" list.
         */
        public DataBean(List<MineCuBean> mineCu) {
            // Only mineCu is set; acts, newCu and hotCu stay null, so code reading a DataBean
            // built this way should expect null for them.
            this.mineCu = mineCu;
        }

        public List<MineCuBean> getMineCu() {
            return mineCu;
        }

        public void setMineCu(List<MineCuBean> mineCu) {
            this.mineCu = mineCu;
        }

        public List<MineCuBean> getActs() {
            return acts;
        }

        public void setActs(List<MineCuBean> acts) {
            this.acts = acts;
        }

        public List<MineCuBean> getNewCu() {
            return newCu;
        }

        public void setNewCu(List<MineCuBean> newCu) {
            this.newCu = newCu;
        }

        public List<MineCuBean> getHotCu() {
            return hotCu;
        }

        public void setHotCu(List<MineCuBean> hotCu) {
            this.hotCu = hotCu;
        }

        /**
         * Each field is a String and stays null when not set.
         */
        public static class MineCuBean {

            private String id;
            private String name;
            private String cover;
            private String info;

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

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }
        }
    }
}
