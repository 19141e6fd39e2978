/*
 * Turns Android touch input into library TouchEvents: on_internal_touch maps the MotionEvent
 * action to one of four event kinds, dispatches it on this object, then repeats the process on
 * each touchable interactive child whose hit test contains the touch point, recursing down the
 * tree.
 */
package com.zaltevik.lib.android.game2d.java.display;

import android.view.MotionEvent;

import com.zaltevik.lib.android.game2d.java.events.TouchEvent;

public abstract class InteractiveObject extends DisplayObject {
	/**
	 * These four events are static and reused by every object, so each dispatch overwrites the
	 * same instance; a listener must not keep one after it returns.
	 */
	public static final TouchEvent touchDown = new TouchEvent(TouchEvent.TOUCH_DOWN);
	public static final TouchEvent touchUp = new TouchEvent(TouchEvent.TOUCH_UP);
	public static final TouchEvent touchMove = new TouchEvent(TouchEvent.TOUCH_MOVE);
	public static final TouchEvent touchCancel = new TouchEvent(TouchEvent.TOUCH_CANCEL);
	
	public boolean touchable = true;
	
	void on_internal_touch(MotionEvent event) {
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDown.setRelativeMotionEvent(event);
			dispatchEvent(touchDown);
			break;
		case MotionEvent.ACTION_UP:
			touchUp.setRelativeMotionEvent(event);
			dispatchEvent(touchUp);
			break;
		case MotionEvent.ACTION_MOVE:
			touchMove.setRelativeMotionEvent(event);
			dispatchEvent(touchMove);
			break;
		case MotionEvent.ACTION_CANCEL:
			touchCancel.setRelativeMotionEvent(event);
			dispatchEvent(touchCancel);
			break;
		default:
			break;
		}
		
		// pass the touch on to touchable children hit by the event
		if (this instanceof DisplayObjectContainer && ((DisplayObjectContainer) this).childrenForDispatchEventClone != null) {
			for (DisplayObject child:((DisplayObjectContainer) this).childrenForDispatchEventClone) {
				if (child instanceof InteractiveObject && ((InteractiveObject) child).touchable) {
					if (child.hitTestPoint(event.getX(), event.getY())) {
						((InteractiveObject) child).on_internal_touch(event);
					}
					
				}
			}
		}
	}
	
}
