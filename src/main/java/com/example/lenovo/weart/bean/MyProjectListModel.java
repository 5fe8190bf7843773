/*
 * Holds a plain, unpaged list of project records, each with an int id and strings for name,
 * address, times and needs.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 我的项目列表
 */
public class MyProjectListModel {

    /**
     * There is no has-next flag here, unlike the paged models beside it.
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
         * Int default 0 when unset.
         */
        private int id;
        /**
         * time, startTime and endTime are strings, not long seconds as in sibling models, so
         * comparing or subtracting them needs parsing first.
         */
        private String time;
        private String projectName;
        private String projectAddress;
        private String startTime;
        private String endTime;
        // “顾问”、“落地”或两者都有
        private String projectNeed;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getProjectAddress() {
            return projectAddress;
        }

        public void setProjectAddress(String projectAddress) {
            this.projectAddress = projectAddress;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getProjectNeed() {
            return projectNeed;
        }

        public void setProjectNeed(String projectNeed) {
            this.projectNeed = projectNeed;
        }
    }
}
