/*
 * Holds a path and an int code; the one-argument constructor leaves code at 0.
 */
package com.example.lenovo.weart.eventbean;

public class FilePathBean {

    public String path;

    public int code;

    public FilePathBean(String path, int code) {
        this.path = path;
        this.code = code;
    }

    public FilePathBean(String path) {
        this.path = path;
    }
}
