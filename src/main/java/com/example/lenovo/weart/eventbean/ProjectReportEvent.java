/*
 * Carries one public boolean, isReport, set at construction.
 */
package com.example.lenovo.weart.eventbean;

//举报列表方法
public class ProjectReportEvent {

    public boolean isReport;

    public ProjectReportEvent(boolean isReport) {
        this.isReport = isReport;

    }
}
