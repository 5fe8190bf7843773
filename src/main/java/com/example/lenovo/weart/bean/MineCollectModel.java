/*
 * Shapes a paged list of collection entries. It has an empty outer class, a page with a has-next
 * flag and a list, and a record per entry holding publish, start and end times in seconds, type
 * and status codes, an address, a title and a cover.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 我的征集列表
 */
public class MineCollectModel {

    public static class DataBeanX {
        private boolean hasNextPage;
        /**
         * Null when unset, so check it before iterating.
         */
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
            // 秒
            private long publishTime;
            // 1：征集艺术品，2：个人空间，3：企业项目
            private int type;
            // 0：未跟进，1：跟进中，2：已完成
            private int status;
            // 秒
            private long startTime;
            // 秒
            private long endTime;
            /**
             * address, title and coverPic are free strings with no format enforced.
             */
            private String address;
            private String title;
            private String coverPic;

            public long getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(long publishTime) {
                this.publishTime = publishTime;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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
        }
    }
}
