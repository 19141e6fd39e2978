/*
 * Event for a display object being added to or removed from a parent or the stage, plus the enter
 * frame tick sent on each frame.
 */
package com.zaltevik.lib.android.game2d.java.events;

import com.zaltevik.lib.java.events.Event;

public class DisplayObjectEvent extends Event{

    public static final String ADDED = "added";
    public static final String REMOVED = "removed";
    public static final String ADDED_TO_STAGE = "addedToStage";
    public static final String REMOVED_FROM_STAGE = "removedFromStage";

    public static final String ENTER_FRAME = "enterFrame";

    public DisplayObjectEvent(String type) {
        super(type);
    }

}
