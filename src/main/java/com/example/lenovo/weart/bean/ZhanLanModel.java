/*
 * Holds one page of the user's exhibition applications. DataBeanX carries the rows and a flag
 * telling whether another page exists, and each nested DataBean is one application. No setters or
 * constructors exist, so the fields are filled only by reflection such as Gson.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 我的展览申请列表
 */
public class ZhanLanModel {

    public static class DataBeanX {

        private boolean hasNextPage;
        /**
         * This is null, not empty, when the JSON lacks the key, so callers must check it before
         * iterating.
         */
        private List<DataBean> data;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String applyId;
            private String ehbName;
            private String coverPic;
            private long startTime;
            private long endTime;
            private int status;
            private String remark;

            public String getApplyId() {
                return applyId;
            }

            public String getEhbName() {
                return ehbName;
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

            public int getStatus() {
                return status;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
