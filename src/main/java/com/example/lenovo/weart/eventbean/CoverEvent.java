/*
 * Carries one public boolean, isVisible, set at construction.
 */
package com.example.lenovo.weart.eventbean;

public class CoverEvent {

    public boolean isVisible;

    public CoverEvent(boolean isVisible) {
        this.isVisible = isVisible;
    }
}
