/*
 * Holds a name, a user id and an int flag, set once in the constructor and read only through
 * getters.
 */
package com.example.lenovo.weart.eventbean;

public class AiteFriendsBean {
    private String name;
    private String userId;
    private int flag;

    public AiteFriendsBean(String name, String userId, int flag) {
        this.name = name;
        this.userId = userId;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public int getFlag() {
        return flag;
    }
}
