/*
 * Carries one public String, coverUrl, set at construction.
 */
package com.example.lenovo.weart.eventbean;

public class CoverUrlEvent {

    public String coverUrl;

    public CoverUrlEvent(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
