/*
 * An event whose type string is given by the caller, with two constants naming back-navigation
 * event types.
 */
package com.zaltevik.lib.android.java.controls;

import com.zaltevik.lib.java.events.Event;

public class ViewControllerEvent extends Event {

	public ViewControllerEvent(String type) {
		super(type);
	}
	
	public static final String ON_BACK = "onBack";
	public static final String ON_BACKING = "onBacking";

}
