/*
 * Models a paged list of works from a portfolio. DataBeanX pairs hasNextPage with the works on the
 * page. Each work holds its file, size, time, type and certificate data plus check and position,
 * the only fields with setters. Each work is Serializable, so the whole entry, including its files
 * list, can be written with Java serialization.
 */
package com.example.lenovo.weart.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 作品集作品列表
 */
public class ShowWorkListModel {

    public static class DataBeanX {

        private boolean hasNextPage;
        private List<DataBean> data;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Serialization succeeds only if the whole object graph is serializable, so the files list
         * must be a serializable List implementation such as ArrayList when the entry is written.
         */
        public static class DataBean implements Serializable {

            /**
             * workId is a boxed Integer, so getWorkId can return null, and unboxing that null into
             * an int throws NullPointerException.
             */
            private Integer workId;
            private String name;
            private String des;
            private String filePath;
            private List<String> files;
            private int fileNum;
            private int fileType;
            private int width;
            private int height;
            private String size;
            private long artTime;
            private String typeOneName;
            private int typeOneCode;
            private String typeTwoName;
            private int typeTwoCode;
            private int certStatus;
            private String certPath;
            /**
             * isSelect is an int with only a getter, while check is a boolean with a getter and a
             * setter; the two are separate, and nothing here keeps them in step.
             */
            private int isSelect;
            private boolean check;
            private int position;

            public Integer getWorkId() {
                return workId;
            }

            public String getName() {
                return name;
            }

            public String getDes() {
                return des;
            }

            public String getFilePath() {
                return filePath;
            }

            public List<String> getFiles() {
                return files;
            }

            public int getFileNum() {
                return fileNum;
            }

            public int getFileType() {
                return fileType;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public String getSize() {
                return size;
            }

            public long getArtTime() {
                return artTime;
            }

            public String getTypeOneName() {
                return typeOneName;
            }

            public int getTypeOneCode() {
                return typeOneCode;
            }

            public String getTypeTwoName() {
                return typeTwoName;
            }

            public int getTypeTwoCode() {
                return typeTwoCode;
            }

            public int getCertStatus() {
                return certStatus;
            }

            public String getCertPath() {
                return certPath;
            }

            public int getIsSelect() {
                return isSelect;
            }

            public boolean isCheck() {
                return check;
            }

            /**
             * Flips the selection mark of this work in place; check is not transient, so the
             * change also travels with the object when it is serialized.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }
    }
}
