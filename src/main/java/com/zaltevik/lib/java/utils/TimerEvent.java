/*
 * The event a Timer dispatches on each tick; its type is always TIMER.
 */
package com.zaltevik.lib.java.utils;

import com.zaltevik.lib.java.events.Event;

public class TimerEvent extends Event {

	public static final String TIMER = "timer";

	public TimerEvent(String type) {
		super(type);
	}
}
