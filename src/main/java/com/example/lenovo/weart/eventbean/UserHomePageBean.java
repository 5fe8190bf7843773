/*
 * Carries a String isLogon; the no-argument constructor leaves it null.
 */
package com.example.lenovo.weart.eventbean;

public class UserHomePageBean {

    public String isLogon;

    public UserHomePageBean(String isLogon) {
        this.isLogon = isLogon;
    }

    public UserHomePageBean() {
    }
}
