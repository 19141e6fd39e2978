/*
 * Checks each tween kind on a stage whose view is redrawn by hand, so one redraw is one tween
 * frame. Every tween goes through listen, which sets it to ten frames and counts its stop and
 * start events in heard as one integer: 1 means one stop and no start, and 1000 means one start
 * and no stop. Each test then steps frames and compares the target's properties with linear
 * interpolation over those ten frames.
 */
package com.zaltevik.lib.android.game2d.java.tween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltevik.lib.android.game2d.java.display.Sprite;
import com.zaltevik.lib.android.game2d.java.display.StageTestCase;
import com.zaltevik.lib.android.game2d.java.events.TweenEvent;
import com.zaltevik.lib.java.events.IEventListener;

import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class TweenTest extends StageTestCase {

	private final Sprite target = new Sprite();
	/**
	 * How often each tween dispatched tweenStop, and tweenStart less 1000 times over.
	 */
	private final Map<Tween, Integer> heard = new HashMap<Tween, Integer>();

	@Before
	public void addTarget() {
		stage.addChild(target);
	}

	private <T extends Tween> T listen(final T tween) {
		heard.put(tween, 0);
		tween.addEventListener(TweenEvent.TWEEN_STOP, (IEventListener<TweenEvent>) event -> heard.merge(tween, 1, Integer::sum));
		tween.addEventListener(TweenEvent.TWEEN_START, (IEventListener<TweenEvent>) event -> heard.merge(tween, 1000, Integer::sum));
		// Ten frames makes each step a tenth of the range, so a move of 100 px goes 10 px a frame.
		tween.setFrames(10);
		return tween;
	}

	private void frames(int count) {
		for (int i = 0; i < count; i++) {
			// The tests count on each redraw advancing every running tween by exactly one frame.
			stageView.redraw();
		}
	}

	@Test
	public void aTranslateTweenEndsAtItsEndOnceOrLoopsBackToItsStart() {
		TranslateTween move = listen(new TranslateTween(target, 0, 0, 100, 50));
		move.start();
		frames(5);
		// Halfway, after 5 of 10 frames: 100 * 5 / 10 = 50 and 50 * 5 / 10 = 25.
		assertEquals(50, target.getX(), 0);
		assertEquals(25, target.getY(), 0);
		frames(10);
		assertEquals(100, target.getX(), 0);
		assertEquals(50, target.getY(), 0);
		// Five frames past the end leave the target at its end. The count of 1 means one stop and
		// shows that start() itself dispatched no tweenStart.
		assertEquals(1, (int) heard.get(move));
		assertFalse(move.isRunning());

		TranslateTween loop = listen(new TranslateTween(target, 0, 0, 100, 0));
		loop.setLoop(true);
		loop.start();
		frames(10);
		// At frame ten a looping tween wraps to its start instead of stopping and then goes on, so
		// three frames later x is 100 * 3 / 10 = 30. The wrap is heard as one tweenStart (1000)
		// and no stop.
		assertEquals(0, target.getX(), 0);
		frames(3);
		assertEquals(30, target.getX(), 0);
		assertEquals(1000, (int) heard.get(loop));
		assertTrue(loop.isRunning());
	}

	@Test
	public void aScaleTweenScalesAboutItsPivot() {
		ScaleTween scale = listen(new ScaleTween(target, 1, 1, 2, 3, 100, 100));
		scale.start();
		frames(15);
		assertEquals(2, target.getScaleX(), 0);
		assertEquals(3, target.getScaleY(), 0);
		// Scaling about the pivot (100, 100) keeps that point fixed, so from 0 the position
		// becomes 100 - 100 * 2 = -100 and 100 - 100 * 3 = -200.
		assertEquals(-100, target.getX(), 0.01);
		assertEquals(-200, target.getY(), 0.01);
		assertEquals(1, (int) heard.get(scale));
	}

	@Test
	public void aRotateTweenTurnsItsTargetAboutThePivotFromWhereItStands() {
		target.setX(150);
		target.setY(100);
		RotateTween turn = listen(new RotateTween(target, 90, 180, 100, 100));
		turn.start();
		frames(1);
		// One frame of 90 to 180 adds 9 degrees. The target's offset, 50 to the right of the
		// pivot, turns by those 9 degrees and not by the absolute rotation of 99, so the turn
		// starts from where the target stands.
		assertEquals(99, target.getRotation(), 0.001);
		assertEquals(100 + 50 * Math.cos(Math.toRadians(9)), target.getX(), 0.01);
		assertEquals(100 + 50 * Math.sin(Math.toRadians(9)), target.getY(), 0.01);
		frames(14);
		// After 90 degrees in all, the point (150, 100) has swung to (100, 150) below the pivot.
		assertEquals(180, target.getRotation(), 0);
		assertEquals(100, target.getX(), 0.01);
		assertEquals(150, target.getY(), 0.01);
		assertEquals(1, (int) heard.get(turn));
	}

	@Test
	public void anAlphaTweenStepsTheAlphaFromItsStartToItsEnd() {
		AlphaTween fade = listen(new AlphaTween(target, 255, 55));
		fade.start();
		frames(1);
		// 255 to 55 over ten frames is -20 a frame, so one frame gives 235.
		assertEquals(235, target.getAlpha());
		frames(14);
		assertEquals(55, target.getAlpha());
		assertEquals(1, (int) heard.get(fade));
	}

	@Test
	public void aTweenSetStepsEachChildOnceAFrameAndEndsEachOnce() {
		TweenSet set = listen(new TweenSet(target));
		TranslateTween move = listen(new TranslateTween(target, 0, 0, 100, 0));
		AlphaTween fade = listen(new AlphaTween(target, 255, 55));
		set.addTween(move);
		set.addTween(fade);
		set.start();
		frames(5);
		// After five frames each child is halfway: x = 50 and alpha 255 - 100 = 155. A child
		// stepped twice a frame would already be at its end.
		assertEquals(50, target.getX(), 0);
		assertEquals(155, target.getAlpha());
		frames(15);
		assertEquals(100, target.getX(), 0);
		assertEquals(55, target.getAlpha());
		// The set's own count is not checked. Each child ends once even though the frames ran on
		// ten past its end.
		assertEquals(1, (int) heard.get(move));
		assertEquals(1, (int) heard.get(fade));
	}
}
