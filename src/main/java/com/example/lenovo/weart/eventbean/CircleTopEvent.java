/*
 * Has no fields, so an instance can signal only by its type.
 */
package com.example.lenovo.weart.eventbean;

public class CircleTopEvent {

    public CircleTopEvent(){

    }
}
