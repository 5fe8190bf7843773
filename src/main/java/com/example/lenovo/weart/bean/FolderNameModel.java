/*
 * Wraps a plain list of folder-name strings, which stays null until setData stores one.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 作品所在的集册名称
 */
public class FolderNameModel {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
