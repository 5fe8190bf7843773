/*
 * Generic response envelope holding a numeric code, a typed data payload, a message and a status,
 * made Serializable.
 */
package com.example.lenovo.weart.base;

import java.io.Serializable;

public class BaseEntity<T> implements Serializable {
    public Integer code;
    public T data;
    public String msg;
    public int status;

    @Override
    public String toString() {
        // A null data prints as data=true rather than null.
        if (data == null) {
            return "{" +
                    "code=" + code +
                    ", data=" + true +
                    ", msg='" + msg + '\'' +
                    ", status=" + status +
                    '}';
        }
        return "{" +
                "code=" + code +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                ", status=" + status +
                '}';
    }
}
