/*
 * Sends touches through the stage view and checks who hears them. The stage hears every touch; a
 * sprite hears one only when it is sized, touchable and under the point, and only if its parents
 * have a size too. Each event gives the point local to the listener as well as global, and a
 * multi-touch move reports every pointer.
 */
package com.zaltevik.lib.android.game2d.java.display;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.zaltevik.lib.android.game2d.java.events.TouchEvent;
import com.zaltevik.lib.java.events.IEventListener;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TouchTest extends StageTestCase {

	/**
	 * Each touch an object hears, as "type local-x,local-y global-x,global-y pointers".
	 */
	private static List<String> listen(DisplayObject object) {
		final List<String> heard = new ArrayList<String>();
		// Logs each event as its type, local point, global point and pointer count.
		IEventListener<TouchEvent> log = event -> heard.add(event.getType() + " " + event.getTouchX() + ","
				+ event.getTouchY() + " " + event.getGlobalTouchX() + "," + event.getGlobalTouchY() + " "
				+ event.getPointerCount());
		for (String type : new String[] {TouchEvent.TOUCH_DOWN, TouchEvent.TOUCH_UP, TouchEvent.TOUCH_MOVE, TouchEvent.TOUCH_CANCEL}) {
			object.addEventListener(type, log);
		}
		return heard;
	}

	/**
	 * Places an object and gives it a square size; a sprite with no size hears no touch.
	 */
	private static <T extends DisplayObject> T sized(T object, float x, float y, float size) {
		object.setX(x);
		object.setY(y);
		object.setWidth(size);
		object.setHeight(size);
		return object;
	}

	@Test
	public void aTouchReachesTheStageAndTheObjectsUnderItWithLocalPoints() {
		Sprite box = sized(new Sprite(), 50, 60, 40);
		Sprite group = sized(new Sprite(), 100, 200, 100);
		Sprite inner = sized(new Sprite(), 10, 10, 20);
		group.addChild(inner);
		stage.addChild(box);
		stage.addChild(group);
		List<String> onStage = listen(stage);
		List<String> onBox = listen(box);
		List<String> onInner = listen(inner);

		// (60, 75) falls in the box, which spans 50 to 90 and 60 to 100, at local (10, 15). (115,
		// 215) falls in inner at x 110 to 130 and y 210 to 230, which group's (100, 200) offset
		// places there, at local (5, 5).
		touch(MotionEvent.ACTION_DOWN, 60, 75);
		touch(MotionEvent.ACTION_UP, 115, 215);
		// A cancel reaches the same objects that an up at the same point reaches.
		touch(MotionEvent.ACTION_CANCEL, 115, 215);
		assertEquals(Arrays.asList("touchDown 60.0,75.0 60.0,75.0 1", "touchUp 115.0,215.0 115.0,215.0 1",
				"touchCancel 115.0,215.0 115.0,215.0 1"), onStage);
		assertEquals(Arrays.asList("touchDown 10.0,15.0 60.0,75.0 1"), onBox);
		assertEquals(Arrays.asList("touchUp 5.0,5.0 115.0,215.0 1", "touchCancel 5.0,5.0 115.0,215.0 1"), onInner);

		// Two pointers: id 0 at (70, 80) is inside the box, and id 1 at (300, 10) is outside it.
		MotionEvent.PointerProperties[] pointers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		pointers[1].id = 1;
		MotionEvent.PointerCoords[] points = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		points[0].x = 70;
		points[0].y = 80;
		points[1].x = 300;
		points[1].y = 10;
		final float[] second = new float[3];
		box.addEventListener(TouchEvent.TOUCH_MOVE, (IEventListener<TouchEvent>) event -> {
			second[0] = event.getTouchX(1);
			second[1] = event.getGlobalTouchY(1);
			second[2] = event.getTouchY(0);
		});
		// A move with both pointers. The box hears it for pointer 0, and the logged point is
		// pointer 0's, local (20, 20).
		stageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, pointers, points, 0, 0, 1, 1, 0, 0, 0, 0));
		assertEquals("touchMove 20.0,20.0 70.0,80.0 2", onBox.get(1));
		// Pointer 1 is also given relative to the box, 300 minus 50 is 250, while its global y
		// stays 10. Pointer 0's local y is 80 minus 60, which is 20.
		assertEquals(250, second[0], 0);
		assertEquals(10, second[1], 0);
		assertEquals(20, second[2], 0);
	}

	@Test
	public void objectsMissedOrNotTouchableHearNothing() {
		Sprite box = sized(new Sprite(), 50, 60, 40);
		Sprite untouchable = sized(new Sprite(), 50, 60, 40);
		// Sits exactly over the box, so only this flag separates the two.
		untouchable.touchable = false;
		Shape shape = sized(new Shape(), 50, 60, 40);
		// A parent left at 0 by 0; its child covers 0 to 100 on both axes, yet the test expects
		// the child to hear nothing.
		Sprite sizeless = new Sprite();
		Sprite hidden = sized(new Sprite(), 0, 0, 100);
		sizeless.addChild(hidden);
		stage.addChild(box);
		stage.addChild(untouchable);
		stage.addChild(shape);
		stage.addChild(sizeless);
		List<String> onBox = listen(box);
		List<String> onUntouchable = listen(untouchable);
		List<String> onShape = listen(shape);
		List<String> onHidden = listen(hidden);

		touch(MotionEvent.ACTION_DOWN, 10, 10);
		// (10, 10) misses the box. x 91 is one past the box's right edge at 50 plus 40, which
		// hitTestPoint still counts as inside.
		touch(MotionEvent.ACTION_DOWN, 91, 70);
		assertEquals(0, onBox.size());
		// (60, 70) lies over the box, the untouchable sprite, the shape and the hidden child, yet
		// only the box hears it.
		touch(MotionEvent.ACTION_DOWN, 60, 70);
		assertEquals(1, onBox.size());
		assertEquals(0, onUntouchable.size());
		assertEquals(0, onShape.size());
		assertEquals(0, onHidden.size());
	}
}
