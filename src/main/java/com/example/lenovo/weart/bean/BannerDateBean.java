package com.example.lenovo.weart.bean;

/**
 * 轮播图的一页
 */
public class BannerDateBean {
    public String imageUrl;
    public String title;
    /**
     * 1 活动, 2 展讯, 3 展览, 4 专题. Stays 0 when not set.
     */
    public int viewType;

    public BannerDateBean(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
