/*
 * Holds a token and an optional type; the one-argument constructor leaves type null.
 */
package com.example.lenovo.weart.eventbean;

public class TokenBean {

    public String token;

    public String type;

    public TokenBean(String token) {
        this.token = token;
    }

    public TokenBean(String token, String type) {
        this.token = token;
        this.type = type;
    }
}
