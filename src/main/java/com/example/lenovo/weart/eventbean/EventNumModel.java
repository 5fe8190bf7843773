/*
 * An empty class with no fields or methods.
 */
package com.example.lenovo.weart.eventbean;

public class EventNumModel {
}
