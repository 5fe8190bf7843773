/*
 * Has no fields, so an instance can signal only by its type.
 */
package com.example.lenovo.weart.eventbean;

public class ClassRefresh {

    public ClassRefresh(){

    }
    //是否刷新列表页方法
}
