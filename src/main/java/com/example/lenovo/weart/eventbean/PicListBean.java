/*
 * Pairs a list of strings with an int postion; the list reference is kept as given.
 */
package com.example.lenovo.weart.eventbean;

import java.util.ArrayList;

/**
 * 广场我的浏览的大图
 */
public class PicListBean {

    public ArrayList<String> listPics;

    public int postion;

    public PicListBean(ArrayList<String> listPics, int postion) {
        this.listPics = listPics;
        this.postion = postion;
    }
}
