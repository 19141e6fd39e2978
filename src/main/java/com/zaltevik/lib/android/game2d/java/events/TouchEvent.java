/*
 * Touch event that wraps an Android MotionEvent. It gives the touched points in stage coordinates
 * or relative to the target display object. Setting the motion event copies its first pointer's
 * position, and the relative getters subtract the target's global position from it.
 */
package com.zaltevik.lib.android.game2d.java.events;

import android.view.MotionEvent;

import com.zaltevik.lib.android.game2d.java.display.DisplayObject;
import com.zaltevik.lib.java.events.Event;

public class TouchEvent extends Event {

    public static final String TOUCH_DOWN = "touchDown";
    public static final String TOUCH_UP = "touchUp";
    public static final String TOUCH_MOVE = "touchMove";
    public static final String TOUCH_CANCEL = "touchCancel";

    /**
     * Both stay 0 until setRelativeMotionEvent runs.
     */
    private float globalTouchX = 0;
    private float globalTouchY = 0;

    private MotionEvent relativeMotionEvent = null;


    public TouchEvent(String type) {
        super(type);
    }

    /**
     * A global touch at 150 on a target at global x 100 returns 50.
     */
    public float getTouchX() {
        return globalTouchX - getTargetDisplayObject().getGlobalX();
    }

    public float getTouchY() {
        return globalTouchY - getTargetDisplayObject().getGlobalY();
    }

    public float getGlobalTouchX() {
        return globalTouchX;
    }

    public float getGlobalTouchY() {
        return globalTouchY;
    }

    public MotionEvent getRelativeMotionEvent() {
        return relativeMotionEvent;
    }

    public void setRelativeMotionEvent(MotionEvent relativeMotionEvent) {
        this.relativeMotionEvent = relativeMotionEvent;
        this.globalTouchX = relativeMotionEvent.getX();
        this.globalTouchY = relativeMotionEvent.getY();
    }

    /**
     * The index getters below give 0 while no motion event is set. An index runs from 0 up to this
     * count minus 1.
     */
    public int getPointerCount(){
        return relativeMotionEvent!=null?relativeMotionEvent.getPointerCount():0;
    }

    public float getTouchX(int index){
        return getGlobalTouchX(index) - getTargetDisplayObject().getGlobalX();
    }

    public float getTouchY(int index){
        return getGlobalTouchY(index) - getTargetDisplayObject().getGlobalY();
    }

    public float getGlobalTouchX(int index){
        return relativeMotionEvent!=null?relativeMotionEvent.getX(index):0;
    }

    public float getGlobalTouchY(int index){
        return relativeMotionEvent!=null?relativeMotionEvent.getY(index):0;
    }

    /**
     * Throws ClassCastException if the target is not a DisplayObject.
     */
    public DisplayObject getTargetDisplayObject(){
        return (DisplayObject) getTarget();
    }

}
