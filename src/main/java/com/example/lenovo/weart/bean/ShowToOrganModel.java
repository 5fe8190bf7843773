/*
 * Carries seven public fields set in one constructor call. With no getters, callers read the
 * fields directly and may overwrite them. time is a long, and certStatus and type are plain ints.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 从作品集选出的作品，发往原创发布页填入对应作品
 */
public class ShowToOrganModel {

    public List<String> list;
    public String title;
    public String desc;
    public String size;
    public long time;
    public int certStatus;
    public int type;

    public ShowToOrganModel(List<String> list, String title, String desc, String size, long time, int certStatus, int type) {
        this.list = list;
        this.title = title;
        this.desc = desc;
        this.size = size;
        this.time = time;
        this.certStatus = certStatus;
        this.type = type;
    }
}
