/*
 * Runs the example activity end to end. It waits for the tween to move the ball, stops the stage
 * timer so that the ball holds still, and taps the ball's centre. It then draws one frame and
 * checks the captured pixels, and saves the frame as a PNG.
 */
package com.zaltevik.lib.android.game2d.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zaltevik.lib.android.stubs.ShadowScreenSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleActivityTest {

	@Test
	public void theBallMovesIsDrawnAndHearsATap() throws Exception {
		ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
		try {
			ExampleActivity activity = controller.get();
			// The activity's content frame holds the stage view as its first child, and that
			// view's shadow holds the drawn screen.
			View stageView = activity.findViewById(android.R.id.content);
			stageView = ((android.view.ViewGroup) stageView).getChildAt(0);
			ShadowScreenSurfaceView screen = Shadow.extract(stageView);

			long end = SystemClock.uptimeMillis() + 5000;
			// Polls every 20 ms, for at most five seconds, until the ball's x reaches 40.
			while (activity.ball.getX() < 40 && SystemClock.uptimeMillis() < end) {
				Thread.sleep(20);
			}
			assertTrue("the tween moves the ball", activity.ball.getX() >= 40);

			// Stop the timer, so the ball holds still; update() then draws at once.
			activity.getStage().setFps(0);
			Thread.sleep(100);
			// The circle's centre lies 30 pixels in from the ball's top-left corner, so this is
			// the middle of the drawn ball.
			float ballX = activity.ball.getGlobalX() + 30;
			float ballY = activity.ball.getGlobalY() + 30;
			long now = SystemClock.uptimeMillis();
			// Both times are now, and the assertion right after expects the listener to have run
			// inside this call.
			stageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, ballX, ballY, 0));
			assertEquals("Hit!", activity.label.getText());
			activity.getStage().update();

			Bitmap picture = screen.getScreen();
			assertEquals(ExampleActivity.BALL_COLOR, picture.getPixel((int) ballX, (int) ballY));
			// 60 pixels below the centre is past the 30-pixel radius, so the background shows
			// there.
			assertEquals(activity.getStage().backgroundColor, picture.getPixel((int) ballX, (int) ballY + 60));
			// The saved frame is written under target/ for a person to inspect; no assertion reads
			// it.
			File file = new File("target/example.png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		} finally {
			// Runs even when an assertion fails, so the activity is always torn down, and the
			// stage with it.
			controller.pause().stop().destroy();
		}
	}
}
