/*
 * Holds the detail of one exhibition application as read from JSON. DataBean has private fields
 * and getters only, with no setters or constructor, so its values stay null or 0 unless reflection
 * fills them, as Gson does in JsonCallback.
 */
package com.example.lenovo.weart.bean;

/**
 * 展览申请详情
 */
public class ZhanLanEhinfoModel {

    public static class DataBean {

        private String ehbName;
        private String ehbDesc;
        private long startTime;
        private long endTime;
        private String workNum;
        private String workPic;

        public String getEhbName() {
            return ehbName;
        }

        public String getEhbDesc() {
            return ehbDesc;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getWorkNum() {
            return workNum;
        }

        public String getWorkPic() {
            return workPic;
        }
    }
}
