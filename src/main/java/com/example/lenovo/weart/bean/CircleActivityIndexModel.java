/*
 * Holds the main page of a group activity in the nested DataBean: its id, title, cover, rules
 * text, an effect value, an end time, a content count and two flags about the viewer. The flags
 * are booleans that read false until set. Every accessor only stores or returns its field.
 */
package com.example.lenovo.weart.bean;

/**
 * 小组活动主页
 */
public class CircleActivityIndexModel {

    public static class DataBean {

        /**
         * The id is a String here, while the list model CircleActivityModel keeps a String id
         * under the name id.
         */
        private String cuId;
        private String title;
        private String cover;
        private String regulation;
        /**
         * effect is an int whose codes aren't defined in this class.
         */
        private int effect;
        /**
         * Only an end time is kept here, unlike CircleActivityModel rows, which hold both start
         * and end; as an int it can't exceed 2147483647.
         */
        private int endTime;
        private int contentNum;
        /**
         * joinFlag and actLeaderFlag are separate, so nothing here stops a leader flag being true
         * while the join flag is false.
         */
        private boolean joinFlag;
        private boolean actLeaderFlag;

        public String getCuId() {
            return cuId;
        }

        public void setCuId(String cuId) {
            this.cuId = cuId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getRegulation() {
            return regulation;
        }

        public void setRegulation(String regulation) {
            this.regulation = regulation;
        }

        public int getEffect() {
            return effect;
        }

        public void setEffect(int effect) {
            this.effect = effect;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public int getContentNum() {
            return contentNum;
        }

        public void setContentNum(int contentNum) {
            this.contentNum = contentNum;
        }

        public boolean isJoinFlag() {
            return joinFlag;
        }

        public void setJoinFlag(boolean joinFlag) {
            this.joinFlag = joinFlag;
        }

        public boolean isActLeaderFlag() {
            return actLeaderFlag;
        }

        public void setActLeaderFlag(boolean actLeaderFlag) {
            this.actLeaderFlag = actLeaderFlag;
        }
    }
}
