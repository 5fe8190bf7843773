/*
 * Carries one public int, distance, set at construction.
 */
package com.example.lenovo.weart.eventbean;

public class RecommendDistanceEvent {

    public int distance;

    public RecommendDistanceEvent(int distance) {
        this.distance = distance;
    }
}
