/*
 * View-type codes each find-list provider returns from getItemViewType.
 */
package com.example.lenovo.weart.uifind.provider;

public class FindProviderEntity {
    public static final int TOP = 1;
    public static final int MID = 2;
    public static final int BOTTOM = 3;
    public static final int BANNER = 4;
}
