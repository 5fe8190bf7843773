/*
 * Carries one public int, isLogon, set at construction.
 */
package com.example.lenovo.weart.eventbean;

public class LoginH5 {
    public int isLogon;

    public LoginH5(int isLogon) {
        this.isLogon = isLogon;
    }
}
