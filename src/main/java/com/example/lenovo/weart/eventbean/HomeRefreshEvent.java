/*
 * Carries one public boolean, isRefresh, set at construction.
 */
package com.example.lenovo.weart.eventbean;

/**
 *
 * 是否全局刷新，尽量不使用
 */
public class HomeRefreshEvent {

    public boolean isRefresh;

    public HomeRefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
