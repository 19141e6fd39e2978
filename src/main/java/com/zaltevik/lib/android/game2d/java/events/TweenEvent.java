/*
 * Event holding the type names for a tween starting and stopping.
 */
package com.zaltevik.lib.android.game2d.java.events;

import com.zaltevik.lib.java.events.Event;

public class TweenEvent extends Event {

	public TweenEvent(String type) {
		super(type);
	}

	public static final String TWEEN_START = "tweenStart";
	public static final String TWEEN_STOP = "tweenStop";

}
