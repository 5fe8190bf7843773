/*
 * Holds a mentioned user's id and nickname; with no getters, outside code can read these fields
 * only through reflection.
 */
package com.example.lenovo.weart.bean;

/**
 * 发布时@的用户，以 JSON 形式放进 atInfo
 */
public class CircleFabuAiteModel {

    private String userId;
    private String nickName;

    public CircleFabuAiteModel(String userId, String nickName) {
        this.userId = userId;
        this.nickName = nickName;
    }
}
