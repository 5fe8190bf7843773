/*
 * Carries one public String, sendStr, set at construction.
 */
package com.example.lenovo.weart.eventbean;

public class HomeEtBean {

    public String sendStr;

    public HomeEtBean(String sendStr) {
        this.sendStr = sendStr;
    }
}
