/*
 * Holds public user fields, and ComparatorPY orders instances by name_py ignoring case, so "abc"
 * sorts before "Abd".
 */
package com.example.lenovo.weart.bean;

import java.io.Serializable;
import java.util.Comparator;

public class CircleAiteBean implements Serializable {
    public int userId;
    public String headUrl;
    public String name;
    public String name_py;
    public String identityType;
    public String fisrtSpell;


    public static class ComparatorPY implements Comparator<CircleAiteBean> {
        @Override
        public int compare(CircleAiteBean chatClan, CircleAiteBean t1) {
            // Throws NullPointerException when either name_py is null.
            return chatClan.name_py.compareToIgnoreCase(t1.name_py);
        }
    }
}
