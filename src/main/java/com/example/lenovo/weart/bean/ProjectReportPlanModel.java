/*
 * Pairs a display name with an int state; both are set once by the constructor, read back through
 * getters and never validated.
 */
package com.example.lenovo.weart.bean;

/**
 * 项目报备顶部进度条的一项
 */
public class ProjectReportPlanModel {

    private String valueName;
    private int valueSate;

    public ProjectReportPlanModel(String valueName, int valueSate) {
        this.valueName = valueName;
        this.valueSate = valueSate;
    }

    public String getValueName() {
        return valueName;
    }

    public int getValueSate() {
        return valueSate;
    }
}
