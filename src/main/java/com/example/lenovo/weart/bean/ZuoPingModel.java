/*
 * Models a gallery of works grouped by a time label. Each DataBean pairs a time string with its
 * works, each work holds a list of files, and each file gives only a path. Any list absent from
 * the JSON stays null.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 作品画廊，按时间分组
 */
public class ZuoPingModel {

    public static class DataBean {

        private String time;
        private List<WorksBean> works;

        public String getTime() {
            return time;
        }

        public List<WorksBean> getWorks() {
            return works;
        }

        public static class WorksBean {

            private List<FilesBean> files;

            public List<FilesBean> getFiles() {
                return files;
            }

            public static class FilesBean {

                private String path;

                public String getPath() {
                    return path;
                }
            }
        }
    }
}
