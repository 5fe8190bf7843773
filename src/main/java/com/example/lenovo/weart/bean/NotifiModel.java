/*
 * Shapes a read-only paged notification list. It has an empty outer class, a page with a has-next
 * flag and a list, and a record per notification with a resource id, a type, sender details, a
 * creation time, text, a cover and a read flag.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 通知列表
 */
public class NotifiModel {

    public static class DataBeanX {

        /**
         * Getters only; an unset flag reads as false.
         */
        private boolean hasNextPage;
        private List<DataBean> data;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int resourceId;
            private int type;
            private String headPic;
            private String nickName;
            /**
             * An int, unlike the long times in other models. If it is scaled by 1000, widen to
             * long first, since 3,000,000 × 1000 already exceeds 2,147,483,647.
             */
            private int createTime;
            private String content;
            private String title;
            private String des;
            private String coverPic;
            private int read;

            public int getResourceId() {
                return resourceId;
            }

            public int getType() {
                return type;
            }

            public String getHeadPic() {
                return headPic;
            }

            public String getNickName() {
                return nickName;
            }

            public int getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public String getDes() {
                return des;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public int getRead() {
                return read;
            }
        }
    }
}
