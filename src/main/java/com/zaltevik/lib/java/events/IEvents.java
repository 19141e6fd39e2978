package com.zaltevik.lib.java.events;

/**
 * The listener lists of an event target, one public field an event type.
 */
public interface IEvents {
}
