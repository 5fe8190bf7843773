/*
 * Wraps a single picture URL in a Serializable object; the constructor sets it and the setter can
 * replace it later.
 */
package com.example.lenovo.weart.bean;

import java.io.Serializable;

/**
 * 文章详情中的一张图片
 */
public class ArticleCopyRightModel implements Serializable {

    private String picUrl;

    public ArticleCopyRightModel(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
