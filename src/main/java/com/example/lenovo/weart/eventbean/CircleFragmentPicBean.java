/*
 * Pairs a list of strings with an int postion; the list reference is stored as passed.
 */
package com.example.lenovo.weart.eventbean;

import java.util.ArrayList;

public class CircleFragmentPicBean {

    public ArrayList<String> listPics;

    public int postion;

    public CircleFragmentPicBean(ArrayList<String> listPics,int postion) {
        this.listPics = listPics;
        this.postion = postion;
    }
}
