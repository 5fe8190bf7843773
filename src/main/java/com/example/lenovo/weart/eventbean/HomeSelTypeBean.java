/*
 * Carries one public int, type, set at construction.
 */
package com.example.lenovo.weart.eventbean;

public class HomeSelTypeBean {

    public int type;

    public HomeSelTypeBean(int type) {
        this.type = type;
    }
}
