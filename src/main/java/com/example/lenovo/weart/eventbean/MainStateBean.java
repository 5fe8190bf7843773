/*
 * Holds two strings; the one-argument constructor sets only isClose and leaves isBackHome null.
 */
package com.example.lenovo.weart.eventbean;

//关闭搜索页，返回我的
public class MainStateBean {
    public String isClose;
    public String isBackHome;

    public MainStateBean(String isClose) {
        this.isClose = isClose;
    }

    public MainStateBean(String isClose, String isBackHome) {
        this.isClose = isClose;
        this.isBackHome = isBackHome;
    }
}
