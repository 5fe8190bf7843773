/*
 * Carries a String isLogon; the no-argument constructor leaves it null.
 */
package com.example.lenovo.weart.eventbean;

public class LoginBean {
    public String isLogon;

    public LoginBean(String isLogon) {
        this.isLogon = isLogon;
    }

    public LoginBean() {
    }
}
