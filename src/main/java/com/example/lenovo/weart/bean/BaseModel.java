/*
 * Holds code, status, msg and data as public Serializable fields without accessors.
 */
package com.example.lenovo.weart.bean;

import java.io.Serializable;

public class BaseModel implements Serializable {
    public int code;
    public String data;
    public String msg;
    public int status;

}
