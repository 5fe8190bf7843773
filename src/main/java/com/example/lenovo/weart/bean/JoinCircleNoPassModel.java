/*
 * Wraps a list of records, each holding just a cover string and a name, with no logic beyond
 * getters and setters.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 加入圈子未通过审核的列表
 */
public class JoinCircleNoPassModel {

    /**
     * Null, not empty, until setData runs, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String cover;
        private String name;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
