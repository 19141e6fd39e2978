package com.zaltevik.lib.android.game2d.java.display;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.zaltevik.lib.android.stubs.ShadowScreenSurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

/**
 * Launches a StageViewActivity with its timer stopped (fps 0), so that each test draws its frames
 * itself through StageView.redraw(), as the timer would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class StageTestCase {

	protected ActivityController<StageViewActivity> controller;
	protected Stage stage;
	protected StageView stageView;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(StageViewActivity.class).create();
		stage = controller.get().getStage();
		stageView = stage.getStageView();
		stage.setFps(0);
		controller.start().resume().visible();
	}

	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	/**
	 * One timer tick: draws the stage and sends ENTER_FRAME.
	 */
	protected Bitmap draw() {
		stageView.redraw();
		return Shadow.<ShadowScreenSurfaceView>extract(stageView).getScreen();
	}

	protected void touch(int action, float x, float y) {
		stageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}
}
