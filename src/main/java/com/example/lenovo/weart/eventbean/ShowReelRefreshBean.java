package com.example.lenovo.weart.eventbean;

/**
 * 是否刷新集合视频列表
 */
public class ShowReelRefreshBean {
}
