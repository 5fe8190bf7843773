/*
 * Pairs a list of strings with an int type; the list-only constructor leaves type at 0.
 */
package com.example.lenovo.weart.eventbean;

import java.util.List;

//我的页面点击发布的作用
public class MineListStrBean {

    public List<String> list;

    public int type;

    public MineListStrBean(List<String> list, int type) {
        this.list = list;
        this.type = type;
    }

    public MineListStrBean(List<String> list) {
        this.list = list;
    }
}
