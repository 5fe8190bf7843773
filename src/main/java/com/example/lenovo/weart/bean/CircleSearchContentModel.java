/*
 * Holds the parsed form of one page of entries. DataBeanX pairs the hasNextPage flag with a list
 * of DataBean entries, each with text, an author name and avatar, and a cover with its width and
 * height. CircleSearchContentModel declares no members itself; fields are private behind plain
 * getters and setters with no checks.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 小组搜索：内容结果
 */
public class CircleSearchContentModel {

    public static class DataBeanX {

        private boolean hasNextPage;
        private List<DataBean> data;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        /**
         * Returns the stored list itself, not a copy; null until setData is called.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String content;
            private String nickName;
            private String headPic;
            private String cover;
            /**
             * Both size fields default to 0 when absent, so a ratio taken from them needs a zero
             * check and float division: 600 and 400 give 1.5 as floats but 1 with int division,
             * and an int height of 0 makes division throw ArithmeticException.
             */
            private int coverWidth;
            private int coverHeight;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getHeadPic() {
                return headPic;
            }

            public void setHeadPic(String headPic) {
                this.headPic = headPic;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getCoverWidth() {
                return coverWidth;
            }

            public void setCoverWidth(int coverWidth) {
                this.coverWidth = coverWidth;
            }

            public int getCoverHeight() {
                return coverHeight;
            }

            public void setCoverHeight(int coverHeight) {
                this.coverHeight = coverHeight;
            }
        }
    }
}
