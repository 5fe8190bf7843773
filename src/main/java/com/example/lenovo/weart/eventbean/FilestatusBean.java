/*
 * Carries one public String, path, set at construction.
 */
package com.example.lenovo.weart.eventbean;

public class FilestatusBean {


    public String path;

    public FilestatusBean(String path) {
        this.path = path;
    }
}
