/*
 * Pairs a list of strings with an int postion; the list reference is kept as given.
 */
package com.example.lenovo.weart.eventbean;

import java.util.ArrayList;

/**
 * 主页的浏览大图
 */
public class PicListHomeBean {

    public ArrayList<String> listPics;

    public int postion;

    public PicListHomeBean(ArrayList<String> listPics, int postion) {
        this.listPics = listPics;
        this.postion = postion;
    }
}
