/*
 * Tests the display list on a live stage whose frames are drawn by hand. Children are drawn with
 * their own translation, rotation and scale over their container, and a later child lies above an
 * earlier one. ENTER_FRAME reaches a nested object once per frame. Adding and removing set the
 * parent and send events that depend on whether the container is on the stage.
 */
package com.zaltevik.lib.android.game2d.java.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;

import com.zaltevik.lib.android.game2d.java.events.DisplayObjectEvent;
import com.zaltevik.lib.java.events.IEventListener;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DisplayListTest extends StageTestCase {

	/**
	 * A shape that fills width by height from its own origin in one colour, so that a pixel read
	 * shows whether it is there.
	 */
	private static Shape box(int color, float width, float height) {
		Shape shape = new Shape();
		shape.graphics.setColor(color);
		shape.graphics.addRect(0, 0, width, height, Path.Direction.CW);
		return shape;
	}

	@Test
	public void childrenAreDrawnWithTheirTransformOverTheirContainer() {
		Sprite group = new Sprite();
		group.setX(100);
		group.graphics.setColor(Color.BLUE);
		group.graphics.addRect(0, 0, 50, 50, Path.Direction.CW);
		Shape low = box(Color.RED, 20, 20);
		low.setX(10);
		low.setY(10);
		Shape high = box(Color.GREEN, 20, 20);
		high.setX(20);
		high.setY(20);
		group.addChild(low);
		group.addChild(high);
		Shape turned = box(Color.BLACK, 20, 10);
		turned.setX(100);
		turned.setY(100);
		turned.setRotation(90);
		turned.setScaleY(2);
		stage.addChild(group);
		stage.addChild(turned);

		Bitmap screen = draw();
		assertEquals(Color.BLUE, screen.getPixel(105, 5));
		// Positions add up through the parent: the group's x of 100 plus low's (10, 10) puts red
		// on x 110 to 130 and y 10 to 30. High covers 120 to 140 and 20 to 40, and it was added
		// later, so (125, 25) reads green while (115, 15) stays red.
		assertEquals(Color.RED, screen.getPixel(115, 15));
		assertEquals(Color.GREEN, screen.getPixel(125, 25));
		// 20 by 10, scaled to 20 by 20 and turned a quarter clockwise about (100, 100)
		assertEquals(Color.BLACK, screen.getPixel(85, 115));
		// Turned clockwise about (100, 100), the 20 by 20 box covers x 80 to 100 and y 100 to 120.
		// (85, 115) falls inside it, and (105, 115) on the other side of the pivot stays white.
		assertEquals(Color.WHITE, screen.getPixel(105, 115));
	}

	@Test
	public void enterFrameReachesEveryObjectAndWhatItChangesShowsOnTheNextTick() {
		Sprite group = new Sprite();
		final Shape square = box(Color.RED, 10, 10);
		group.addChild(square);
		stage.addChild(group);
		// A one-element array lets the anonymous listener count into a final local.
		final int[] heard = {0};
		square.addEventListener(DisplayObjectEvent.ENTER_FRAME, new IEventListener<DisplayObjectEvent>() {
			@Override
			public void handle(DisplayObjectEvent event) {
				heard[0]++;
				square.setX(50);
			}
		});

		// The first frame still shows the square at x 0. Its ENTER_FRAME moves the square to x 50,
		// and only the next frame shows the move.
		assertEquals(Color.RED, draw().getPixel(5, 5));
		assertEquals(1, heard[0]);
		Bitmap screen = draw();
		assertEquals(2, heard[0]);
		assertEquals(Color.WHITE, screen.getPixel(5, 5));
		assertEquals(Color.RED, screen.getPixel(55, 5));
	}

	@Test
	public void addingAndRemovingSetTheParentAndDispatchTheirEvents() {
		Sprite group = new Sprite();
		Shape square = new Shape();
		final List<String> heard = new ArrayList<String>();
		// One listener for all four types records the order in which the events arrive.
		IEventListener<DisplayObjectEvent> log = event -> heard.add(event.getType());
		for (String type : new String[] {DisplayObjectEvent.ADDED, DisplayObjectEvent.REMOVED,
				DisplayObjectEvent.ADDED_TO_STAGE, DisplayObjectEvent.REMOVED_FROM_STAGE}) {
			square.addEventListener(type, log);
		}

		group.addChild(square);
		assertSame(group, square.getParent());
		assertSame(square, group.removeChildAt(0));
		assertNull(square.getParent());
		stage.addChild(group);
		// Index 0 in an empty group is the same slot that addChild would use.
		group.addChildAt(square, 0);
		assertSame(square, group.removeChild(square));
		// Off the stage, an add and a remove send only ADDED and REMOVED. Once the group is on the
		// stage, each is followed by its stage event.
		assertEquals(Arrays.asList("added", "removed", "added", "addedToStage", "removed", "removedFromStage"), heard);
	}
}
