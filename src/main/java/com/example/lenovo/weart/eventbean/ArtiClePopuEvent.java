/*
 * Carries one public boolean, isOpen, set at construction.
 */
package com.example.lenovo.weart.eventbean;

public class ArtiClePopuEvent {

    public boolean isOpen;

    public ArtiClePopuEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
