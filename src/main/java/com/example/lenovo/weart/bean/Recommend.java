/*
 * Wraps one int flag fixed at construction; the constructor accepts any int, not only 1 to 3.
 */
package com.example.lenovo.weart.bean;

/**
 * 圈子内容推荐/取消推荐/删除后的刷新标识：1 推荐，2 取消推荐，3 删除
 */
public class Recommend {

    private int recommend;

    public Recommend(int recommend) {
        this.recommend = recommend;
    }

    public int getRecommend() {
        return recommend;
    }
}
