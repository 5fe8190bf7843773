/*
 * Holds the seven values of one work exactly as the constructor receives them; there are no
 * setters, so a change means building a new instance.
 */
package com.example.lenovo.weart.uifabu.origina.bean;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 一份待发布的原创作品：名称、描述、尺寸、创作时间（秒）和它的图片列表适配器
 */
public class ProjectBean {

    private String projectName;
    private String projectDesc;
    /**
     * The three dimensions stay strings, so nothing here checks that they are numeric or
     * non-empty.
     */
    private String longSize;
    private String wideSize;
    private String heightSize;
    private String creatTime;
    /**
     * Raw adapter type, so any RecyclerView adapter fits here, such as the picture grid adapter
     * for this work.
     */
    private RecyclerView.Adapter adapter;

    public ProjectBean(String projectName, String projectDesc, String longSize, String wideSize,
                       String heightSize, String creatTime, RecyclerView.Adapter adapter) {
        this.projectName = projectName;
        this.projectDesc = projectDesc;
        this.longSize = longSize;
        this.wideSize = wideSize;
        this.heightSize = heightSize;
        this.creatTime = creatTime;
        this.adapter = adapter;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectDesc() {
        return projectDesc;
    }

    public String getLongSize() {
        return longSize;
    }

    public String getWideSize() {
        return wideSize;
    }

    public String getHeightSize() {
        return heightSize;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }
}
