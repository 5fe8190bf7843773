/*
 * Shapes a paged list of activities. It has an empty outer class, a page holding a has-next flag
 * and a list, and a record per activity with two ids, a title, a cover, a time and a privacy code.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 我的活动列表
 */
public class MineActivityModel {

    public static class DataBeanX {
        /**
         * False by default, so a page whose flag is missing reads as the last.
         */
        private boolean hasNextPage;
        private List<DataBean> data;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * activityId and infoId are separate ints, and nothing here ties one to the other.
             */
            private int activityId;
            private int infoId;
            private String title;
            private String coverPic;
            // 秒
            private long time;
            // 1：公开，2：不公开
            private int privacy;

            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public int getInfoId() {
                return infoId;
            }

            public void setInfoId(int infoId) {
                this.infoId = infoId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public void setCoverPic(String coverPic) {
                this.coverPic = coverPic;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public int getPrivacy() {
                return privacy;
            }

            public void setPrivacy(int privacy) {
                this.privacy = privacy;
            }
        }
    }
}
