/*
 * Defines two int constants, LEFT as 1 and RIGHT as 2, tagging chat sides.
 */
package com.example.lenovo.weart.bean;

public class ChatMultiEntity {
    /**
     * 显示左边信息的标识
     */
    public static final int LEFT = 0x00000001;
    /**
     * 显示右边信息的标识
     */
    public static final int RIGHT = 0x00000002;
}
