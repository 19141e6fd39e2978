/*
 * Follows a stage through its activity's life. It checks the creation events and sizes when the
 * surface comes up, ENTER_FRAME ticks from the timer, the pause at fps 0 and the restart at 50,
 * and the silence after destroy. A second test checks that Stage and Graphics cannot be built with
 * new, and that a stage's position setters refuse to run.
 */
package com.zaltevik.lib.android.game2d.java.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;

import com.zaltevik.lib.android.game2d.java.errors.DisabledMethodError;
import com.zaltevik.lib.android.game2d.java.errors.GraphicsCannotBeInstanced;
import com.zaltevik.lib.android.game2d.java.errors.StageCannotBeInstancedException;
import com.zaltevik.lib.android.game2d.java.events.DisplayObjectEvent;
import com.zaltevik.lib.android.game2d.java.events.StageEvent;
import com.zaltevik.lib.java.events.IEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class StageLifecycleTest {

	/**
	 * Sleeps, then reads the count; two calls that give the same number show that no frame ran
	 * between them.
	 */
	private static int framesAfter(AtomicInteger frames, long millis) throws InterruptedException {
		Thread.sleep(millis);
		return frames.get();
	}

	@Test
	public void theSurfaceStartsAndStopsTheStageAndItsTimer() throws Exception {
		// Only create() has run, so the stage exists but isCreated stays false until the activity
		// is shown.
		ActivityController<StageViewActivity> controller = Robolectric.buildActivity(StageViewActivity.class).create();
		Stage stage = controller.get().getStage();
		final List<String> heard = new CopyOnWriteArrayList<String>();
		IEventListener<StageEvent> log = event -> heard.add(event.getType());
		for (String type : new String[] {StageEvent.ON_CREATE, StageEvent.ON_CHANGE, StageEvent.ON_RESIZE, StageEvent.ON_DESTROY}) {
			stage.addEventListener(type, log);
		}
		// The count grows while the test thread sleeps, so it is incremented from another thread
		// and must be atomic.
		final AtomicInteger frames = new AtomicInteger();
		stage.addEventListener(DisplayObjectEvent.ENTER_FRAME, (IEventListener<DisplayObjectEvent>) event -> frames.incrementAndGet());
		assertFalse(stage.isCreated());
		try {
			controller.start().resume().visible();
			assertTrue(stage.isCreated());
			// Showing the activity brings the surface up, sending ON_CREATE, ON_CHANGE and
			// ON_RESIZE in that order. The stage then takes the view's height and the display's
			// pixel size.
			assertEquals(Arrays.asList(StageEvent.ON_CREATE, StageEvent.ON_CHANGE, StageEvent.ON_RESIZE), heard);
			assertTrue(stage.getStageWidth() > 0);
			assertEquals(stage.getStageView().getHeight(), stage.getStageHeight());
			DisplayMetrics display = stage.getStageView().getResources().getDisplayMetrics();
			assertEquals(display.widthPixels, stage.getDefaultDisplayWidth());
			assertEquals(display.heightPixels, stage.getDefaultDisplayHeight());

			long end = System.currentTimeMillis() + 5000;
			// Waits up to five seconds for three ticks.
			while (frames.get() < 3 && System.currentTimeMillis() < end) {
				Thread.sleep(10);
			}
			assertTrue("the timer ticks at the stage's fps", frames.get() >= 3);
			// fps 0 stops the ticks. After 100 ms, so that a tick in flight can end, the count
			// must hold for a further 300 ms.
			stage.setFps(0);
			int stopped = framesAfter(frames, 100);
			assertEquals(stopped, framesAfter(frames, 300));
			stage.setFps(50);
			// 50 frames a second would give about 20 in 400 ms; the test asks only for more than
			// 3.
			assertTrue(framesAfter(frames, 400) > stopped + 3);
		} finally {
			controller.pause().stop().destroy();
		}
		// Destroy ends with ON_DESTROY, and after it the count must stay still.
		assertEquals(StageEvent.ON_DESTROY, heard.get(heard.size() - 1));
		int destroyed = framesAfter(frames, 100);
		assertEquals(destroyed, framesAfter(frames, 300));
		// update() on a newly built activity's stage must not reach this stage's listener.
		Robolectric.buildActivity(StageViewActivity.class).create().get().getStage().update();
		assertEquals(destroyed, frames.get());
	}

	@Test
	public void stageAndGraphicsCannotBeMadeFromOutside() {
		final Stage stage = Robolectric.buildActivity(StageViewActivity.class).create().get().getStage();
		// Building a Shape works, although Graphics::new below throws.
		new Shape();

		assertThrows(StageCannotBeInstancedException.class, Stage::new);
		assertThrows(GraphicsCannotBeInstanced.class, Graphics::new);
		// setX and setY on a stage throw rather than move it.
		assertThrows(DisabledMethodError.class, () -> stage.setX(1));
		assertThrows(DisabledMethodError.class, () -> stage.setY(1));
	}
}
