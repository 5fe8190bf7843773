/*
 * Holds the detail of one project report as a single data object with two lists. Each progress
 * entry carries an int status and an int type, and each record entry carries an int status, a
 * message and a time string. Every getter returns the stored reference directly, so callers must
 * handle a null list when nothing was assigned.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 项目报备详情
 */
public class ProjectReportDetialModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ProgressBean> progress;
        private List<RecordsBean> records;

        public List<ProgressBean> getProgress() {
            return progress;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class ProgressBean {

            private int status;
            private int type;

            public int getStatus() {
                return status;
            }

            public int getType() {
                return type;
            }
        }

        public static class RecordsBean {

            private int status;
            private String message;
            private String time;

            public int getStatus() {
                return status;
            }

            public String getMessage() {
                return message;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
