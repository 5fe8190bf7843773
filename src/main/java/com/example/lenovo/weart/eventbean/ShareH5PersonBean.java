/*
 * Carries one public String, content, set at construction.
 */
package com.example.lenovo.weart.eventbean;

public class ShareH5PersonBean {

    public String content;

    public ShareH5PersonBean(String content) {
        this.content = content;
    }
}
