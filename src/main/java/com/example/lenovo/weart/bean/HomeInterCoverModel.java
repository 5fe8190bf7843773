/*
 * Holds a list of cover-person interview entries, each a nested DataBean with a video, titles and
 * both an article id and a linked user. All members are unchecked get/set pairs, and an unset list
 * is null.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 封面人物访谈列表
 */
public class HomeInterCoverModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every row keeps both artId and linkUser, and articleHasContent tells which one a tap should
     * use; an unset articleHasContent reads as 0, so such a row leads to linkUser.
     */
    public static class DataBean {
        // 0：跳转到 linkUser 的主页
        private int articleHasContent;
        private int artId;
        private String linkUser;
        private String coverVideo;
        private String title;
        private String subtitle;

        public int getArticleHasContent() {
            return articleHasContent;
        }

        public void setArticleHasContent(int articleHasContent) {
            this.articleHasContent = articleHasContent;
        }

        public int getArtId() {
            return artId;
        }

        public void setArtId(int artId) {
            this.artId = artId;
        }

        public String getLinkUser() {
            return linkUser;
        }

        public void setLinkUser(String linkUser) {
            this.linkUser = linkUser;
        }

        public String getCoverVideo() {
            return coverVideo;
        }

        public void setCoverVideo(String coverVideo) {
            this.coverVideo = coverVideo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }
}
