/*
 * Carries one public String, sendStr, set at construction.
 */
package com.example.lenovo.weart.eventbean;

public class CircleEtBean {

    public String sendStr;

    public CircleEtBean(String sendStr) {
        this.sendStr = sendStr;
    }
}
