/*
 * Event holding the type names for a movie clip starting and ending.
 */
package com.zaltevik.lib.android.game2d.java.events;

import com.zaltevik.lib.java.events.Event;

/**
 * onStart,onEnd
 */
public class MovieClipEvent extends Event {

	public static final String ON_START = "onStart";
	public static final String ON_END = "onEnd";

	public MovieClipEvent(String type) {
		super(type);
	}

}
