/*
 * Shapes a paged list of published items. It has an empty outer class, a page with a has-next flag
 * and a list, and a record per item with an id, an original flag, a publish time in seconds, a
 * title and a cover.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 我的发布列表
 */
public class MineFabuModel {

    public static class DataBeanX {
        /**
         * Defaults to false, so an unset flag reads as no further page.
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
            private int id;
            // 1：原创
            private int original;
            // 秒
            private long publishTime;
            private String title;
            private String coverPic;

            /**
             * Int default 0 when the id was never set.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getOriginal() {
                return original;
            }

            public void setOriginal(int original) {
                this.original = original;
            }

            public long getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(long publishTime) {
                this.publishTime = publishTime;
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
