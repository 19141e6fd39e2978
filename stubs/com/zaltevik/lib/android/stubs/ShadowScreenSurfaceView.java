package com.zaltevik.lib.android.stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for the phone's screen under Robolectric, registered in robolectric.properties: a
 * shadow of SurfaceView. Robolectric's own holder never calls its callbacks and its lockCanvas()
 * returns null. This one calls surfaceCreated and surfaceChanged when the view is attached to its
 * window and surfaceDestroyed when it is detached, and its lockCanvas() returns a Canvas over a
 * Bitmap of the view's size (null while the view has no size, or while the last canvas is not yet
 * unlocked, as on the phone). That bitmap is the screen.
 */
@Implements(SurfaceView.class)
public class ShadowScreenSurfaceView extends ShadowSurfaceView {

	private final ScreenHolder holder = new ScreenHolder();
	private boolean attachListened = false;
	private Bitmap screen = null;
	private boolean locked = false;

	@Override
	@Implementation
	protected SurfaceHolder getHolder() {
		if (!attachListened) {
			attachListened = true;
			realView.addOnAttachStateChangeListener(holder);
		}
		return holder;
	}

	/**
	 * What the last locked canvas drew on; null before the first.
	 */
	public synchronized Bitmap getScreen() {
		return screen;
	}

	private class ScreenHolder extends FakeSurfaceHolder implements View.OnAttachStateChangeListener {

		@Override
		public void onViewAttachedToWindow(View view) {
			for (SurfaceHolder.Callback callback : getCallbacks()) {
				callback.surfaceCreated(this);
			}
			emitSurfaceChanged(PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
		}

		@Override
		public void onViewDetachedFromWindow(View view) {
			for (SurfaceHolder.Callback callback : getCallbacks()) {
				callback.surfaceDestroyed(this);
			}
		}

		@Override
		public Canvas lockCanvas() {
			synchronized (ShadowScreenSurfaceView.this) {
				int width = realView.getWidth();
				int height = realView.getHeight();
				if (width <= 0 || height <= 0 || locked) {
					return null;
				}
				locked = true;
				if (screen == null || screen.getWidth() != width || screen.getHeight() != height) {
					screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				}
				return new Canvas(screen);
			}
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			synchronized (ShadowScreenSurfaceView.this) {
				locked = false;
			}
		}
	}
}
