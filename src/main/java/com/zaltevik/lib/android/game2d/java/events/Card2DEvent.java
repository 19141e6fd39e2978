/*
 * Event holding the two type names for turning a card to its recto or verso side.
 */
package com.zaltevik.lib.android.game2d.java.events;

import com.zaltevik.lib.java.events.Event;

public class Card2DEvent extends Event{

	public static final String TURN_TO_RECTO="turnToRecto";
	public static final String TURN_TO_VERSO="turnToVerso";
	
	public Card2DEvent(String type) {
		super(type);
	}

}
