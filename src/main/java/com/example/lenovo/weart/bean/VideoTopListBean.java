/*
 * Holds a list in data; each entry is a string id and a name, read through getters only.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 视频发布可选话题
 */
public class VideoTopListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
