package com.example.lenovo.weart.eventbean;

/**
 * Appbar 高度变化的事件，不携带数据
 */
public class HeightBean {
}
