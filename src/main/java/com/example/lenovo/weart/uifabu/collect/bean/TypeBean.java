/*
 * Holds one option's id, title and checked flag. Only the flag can change after construction, and
 * no getter exposes the id.
 */
package com.example.lenovo.weart.uifabu.collect.bean;

/**
 * 可勾选的类型选项
 */
public class TypeBean {

    private int id;
    private String title;
    private boolean check;

    public TypeBean(int id, String title, boolean check) {
        this.id = id;
        this.title = title;
        this.check = check;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
