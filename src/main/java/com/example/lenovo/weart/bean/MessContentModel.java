/*
 * Shapes a paged list of comment and recommendation messages. The outer class is empty, the middle
 * class holds one page plus a flag saying whether another exists, and the innermost record
 * describes one message. Each message points at its source by a type code and a resource id, and
 * carries sender details, text and a read flag, all through getters and setters only.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 消息：评论 / 推荐
 */
public class MessContentModel {

    /**
     * One page of messages; hasNextPage is the only field that tells whether more follow.
     */
    public static class DataBeanX {
        /**
         * Primitive boolean defaulting to false, so a page whose flag was never set reads as the
         * last one.
         */
        private boolean hasNextPage;
        /**
         * Null rather than empty when unset.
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
            private String userId;
            // 1：文章，2：圈子内容
            private int type;
            /**
             * An id alone is ambiguous; read it together with type to know whether it names an
             * article or a circle post.
             */
            private int resourceId;
            private String headPic;
            private String nickName;
            private String identityName;
            // 秒
            private long time;
            private String identityType;
            /**
             * content, title and desAll are independent strings, and none is derived from another.
             */
            private String content;
            private String title;
            private String coverPic;
            // 0：未读
            private int read;
            // 0：无，1：回复，2：提到了你
            private int contentPrefix;
            /**
             * picUrl, coverPic and headPic are three separate image strings with no fallback
             * between them.
             */
            private String picUrl;
            private String desAll;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getResourceId() {
                return resourceId;
            }

            public void setResourceId(int resourceId) {
                this.resourceId = resourceId;
            }

            public String getHeadPic() {
                return headPic;
            }

            public void setHeadPic(String headPic) {
                this.headPic = headPic;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getIdentityName() {
                return identityName;
            }

            public void setIdentityName(String identityName) {
                this.identityName = identityName;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public String getIdentityType() {
                return identityType;
            }

            public void setIdentityType(String identityType) {
                this.identityType = identityType;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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

            public int getRead() {
                return read;
            }

            public void setRead(int read) {
                this.read = read;
            }

            public int getContentPrefix() {
                return contentPrefix;
            }

            public void setContentPrefix(int contentPrefix) {
                this.contentPrefix = contentPrefix;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getDesAll() {
                return desAll;
            }

            public void setDesAll(String desAll) {
                this.desAll = desAll;
            }
        }
    }
}
