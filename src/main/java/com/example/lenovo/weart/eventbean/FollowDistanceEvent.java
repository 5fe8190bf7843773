/*
 * Carries one public int, distance, set at construction.
 */
package com.example.lenovo.weart.eventbean;

public class FollowDistanceEvent {

    public int distance;

    public FollowDistanceEvent(int distance) {
        this.distance = distance;
    }
}
