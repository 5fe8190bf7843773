/*
 * Models resume data. DataBean holds a resume id, one base-info object and two lists, one of
 * education entries and one of show entries. The base object carries profile strings plus three
 * int settings named after the lists. Each education and show entry has its own string id and long
 * start and end times, and every class exposes getters only.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 我的简历
 */
public class ResumeModel {

    /**
     * No code here links the settings in ResumeBaseBean to the edus and shows lists; any reader
     * that hides or shows a list by its setting must make that check itself.
     */
    public static class DataBean {

        private String resumeId;
        private ResumeBaseBean resumeBase;
        private List<EdusBean> edus;
        private List<ShowsBean> shows;

        public String getResumeId() {
            return resumeId;
        }

        public ResumeBaseBean getResumeBase() {
            return resumeBase;
        }

        public List<EdusBean> getEdus() {
            return edus;
        }

        public List<ShowsBean> getShows() {
            return shows;
        }

        /**
         * Flat block of profile strings and ints; sex and the three settings are plain ints with
         * no range checks, so their meaning is fixed only by whoever reads them.
         */
        public static class ResumeBaseBean {

            private String resumePic;
            private String backPic;
            private String resume;
            private int eduSetting;
            private int showSetting;
            private int rePicSetting;
            private int sex;
            private String jobName;
            private String location;
            private String rePic;

            public String getResumePic() {
                return resumePic;
            }

            public String getBackPic() {
                return backPic;
            }

            public String getResume() {
                return resume;
            }

            public int getEduSetting() {
                return eduSetting;
            }

            public int getShowSetting() {
                return showSetting;
            }

            public int getRePicSetting() {
                return rePicSetting;
            }

            public int getSex() {
                return sex;
            }

            public String getJobName() {
                return jobName;
            }

            public String getLocation() {
                return location;
            }

            public String getRePic() {
                return rePic;
            }
        }

        /**
         * One education entry; startTime and endTime are longs, and nothing here requires endTime
         * to be no earlier than startTime.
         */
        public static class EdusBean {

            private String id;
            private String school;
            private String qualification;
            private String specialty;
            private long startTime;
            private long endTime;

            public String getId() {
                return id;
            }

            public String getSchool() {
                return school;
            }

            public String getQualification() {
                return qualification;
            }

            public String getSpecialty() {
                return specialty;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }
        }

        /**
         * One show entry with the same string id and long time range as EdusBean, plus a title,
         * location, description and a single picture string.
         */
        public static class ShowsBean {

            private String id;
            private String title;
            private String locate;
            private String description;
            private String pic;
            private long startTime;
            private long endTime;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getLocate() {
                return locate;
            }

            public String getDescription() {
                return description;
            }

            public String getPic() {
                return pic;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }
        }
    }
}
