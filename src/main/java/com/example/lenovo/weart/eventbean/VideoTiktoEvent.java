/*
 * Carries two public ints, position and type, both set at construction.
 */
package com.example.lenovo.weart.eventbean;

public class VideoTiktoEvent {

    public int position;

    public int type;

    public VideoTiktoEvent(int position,int type) {
        this.position = position;
        this.type = type;
    }
}
