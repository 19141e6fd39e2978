/*
 * Event whose type names cover a stage's surface being created, destroyed, changed or resized, as
 * StageView sends them.
 */
package com.zaltevik.lib.android.game2d.java.events;

import com.zaltevik.lib.java.events.Event;

public class StageEvent extends Event{

    public static final String ON_CREATE="onCreate";
    public static final String ON_DESTROY="onDistroy";
    public static final String ON_RESIZE="onResize";
    public static final String ON_CHANGE="onChange";

    public StageEvent(String type) {
        super(type);
    }

}
