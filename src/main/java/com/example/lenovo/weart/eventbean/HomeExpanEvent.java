/*
 * Carries one public int, expan, set at construction.
 */
package com.example.lenovo.weart.eventbean;

/**
 * 广告收缩事件
 */
public class HomeExpanEvent {

    public int expan;

    public HomeExpanEvent(int expan) {
        this.expan = expan;
    }
}
