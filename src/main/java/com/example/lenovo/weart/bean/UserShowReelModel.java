/*
 * Models a paged list of showreel folders on a user's home page. DataBeanX pairs hasNextPage with
 * the folders on the page. Each folder holds an int id, a name, a cover picture and an int work
 * count, read through getters only.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 用户主页集册列表
 */
public class UserShowReelModel {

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

            private int folderId;
            private String folderName;
            private String coverPic;
            private int workNum;

            public int getFolderId() {
                return folderId;
            }

            public String getFolderName() {
                return folderName;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public int getWorkNum() {
                return workNum;
            }
        }
    }
}
