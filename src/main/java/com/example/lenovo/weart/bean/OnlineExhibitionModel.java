/*
 * Shapes a read-only paged list of online exhibitions. It has an empty outer class, a page with a
 * has-next flag and a list, and a record per exhibition with an id, a title, a cover, start and
 * end times and three counts.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 线上展览列表
 */
public class OnlineExhibitionModel {

    public static class DataBeanX {

        private boolean hasNextPage;
        private List<DataBean> data;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int ehbId;
            private String title;
            private String coverPic;
            /**
             * Long values, unlike NotifiModel's int createTime; no unit or ordering is enforced
             * here.
             */
            private long startTime;
            private long endTime;
            /**
             * Counts are ints with getters only, so they read 0 when never set.
             */
            private int viewNum;
            private int commentNum;
            private int collectNum;

            public int getEhbId() {
                return ehbId;
            }

            public String getTitle() {
                return title;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public int getViewNum() {
                return viewNum;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public int getCollectNum() {
                return collectNum;
            }
        }
    }
}
