/*
 * Carries one public String, coverPath, set at construction.
 */
package com.example.lenovo.weart.eventbean;

public class ChoseCoverEvent {

    public String coverPath;

    public ChoseCoverEvent(String coverPath) {
        this.coverPath = coverPath;
    }
}
