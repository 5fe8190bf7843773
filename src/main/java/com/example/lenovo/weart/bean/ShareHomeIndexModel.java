/*
 * Holds share info for one circle: a name, content and person counts, a cover string and a list of
 * picture strings, all read through getters. getPicList hands back the stored list itself, so
 * changes made to it show in this object.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 圈子分享信息
 */
public class ShareHomeIndexModel {

    public static class DataBean {

        private String name;
        private int contentNum;
        private int personNum;
        private String cover;
        private List<String> picList;

        public String getName() {
            return name;
        }

        public int getContentNum() {
            return contentNum;
        }

        public int getPersonNum() {
            return personNum;
        }

        public String getCover() {
            return cover;
        }

        public List<String> getPicList() {
            return picList;
        }
    }
}
