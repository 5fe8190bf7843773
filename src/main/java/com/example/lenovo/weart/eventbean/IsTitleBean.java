/*
 * Carries one public boolean, isTitle, set at construction.
 */
package com.example.lenovo.weart.eventbean;

public class IsTitleBean {

    public boolean isTitle;

    public IsTitleBean(boolean isTitle) {
        this.isTitle = isTitle;
    }
}
