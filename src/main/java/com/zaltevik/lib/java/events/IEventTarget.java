/*
 * An object that exposes its events' listener lists through on().
 */
package com.zaltevik.lib.java.events;

public interface IEventTarget {

	IEvents on();
}
