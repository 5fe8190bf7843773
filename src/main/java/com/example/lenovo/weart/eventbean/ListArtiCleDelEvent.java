/*
 * Carries two public ints, Flag and isPos, both set by the constructor.
 */
package com.example.lenovo.weart.eventbean;

public class ListArtiCleDelEvent {

    public int Flag;

    public int isPos;

    public ListArtiCleDelEvent(int flag, int isPos) {
        Flag = flag;
        this.isPos = isPos;
    }

}
