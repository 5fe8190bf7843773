/*
 * Holds a list of project reports in the data field, one entry per report. Each entry carries an
 * int id and an int status, plus the project name, address, need and the start, end and creation
 * times, all kept as strings. Only getters are declared, so entries are read-only through this
 * class.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 项目报备列表
 */
public class ProjectReportModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String time;
        private String projectName;
        private String projectAddress;
        private String startTime;
        private String endTime;
        private String projectNeed;
        private int status;

        public int getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getProjectAddress() {
            return projectAddress;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getProjectNeed() {
            return projectNeed;
        }

        public int getStatus() {
            return status;
        }
    }
}
