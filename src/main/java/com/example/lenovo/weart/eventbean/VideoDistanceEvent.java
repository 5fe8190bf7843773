/*
 * Carries one public int, distance, set at construction.
 */
package com.example.lenovo.weart.eventbean;

/**
 * 视频id相等，关注时，传关注距离
 */
public class VideoDistanceEvent {

    public int distance;

    public VideoDistanceEvent(int distance) {
        this.distance = distance;
    }
}
