/*
 * Plays frame-by-frame animation from a list of Drawables: each redraw draws the frame at
 * playIndex scaled to the clip's size and, while playing, advances the index, wrapping to 0 and
 * firing ON_END at the end, then either pausing or, when looping, firing ON_START.
 */
package com.zaltevik.lib.android.game2d.java.display;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.zaltevik.lib.android.game2d.java.events.MovieClipEvent;

import java.util.ArrayList;
import java.util.List;

public class MovieClip extends InteractiveObject {

	private List<Drawable> drawableList = new ArrayList<Drawable>();
	private boolean playing = false;
	private int playIndex = 0;
	private boolean loop = false;
	/**
	 * Cached list size, refreshed by addFrame and removeFrame; redraw skips drawing entirely while
	 * it is 0.
	 */
	private int frameCount = 0;

	public void addFrame(Drawable frame) {
		drawableList.add(frame);
		frameCount = drawableList.size();
	}

	public void removeFrame(Drawable frame) {
		drawableList.remove(frame);
		frameCount = drawableList.size();
		// An index past the last frame left falls back to frame 0, as in gotoAndPlay.
		if (playIndex > frameCount - 1) {
			playIndex = 0;
		}
	}

	public int getPlayIndex() {
		return playIndex;
	}

	public boolean isPlaying() {
		return playing;
	}
	
	public void play() {
		playing = true;
	}
	
	public void stop() {
		pause();
		playIndex = 0;
	}

	public void pause() {
		playing = false;
	}

	public void gotoAndPlay(int frameIndex) {
		// An out-of-range index falls back to frame 0: with 5 frames, gotoAndPlay(7) starts at
		// frame 0.
		playIndex = frameIndex < 0 || frameIndex > drawableList.size() - 1 ? 0
				: frameIndex;
		play();
	}

	public void gotoAndStop(int frameIndex) {
		playIndex = frameIndex < 0 || frameIndex > drawableList.size() - 1 ? 0
				: frameIndex;
		pause();
	}

	public boolean isLoop() {
		return loop;
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public int getFrameCount() {
		return frameCount;
	}

	@Override
	protected void internal_redraw_content(Canvas canvas) {
		if (frameCount > 0) {
			Drawable frame = drawableList.get(playIndex);

			frame.setBounds(0, 0, (int) getWidth(), (int) getHeight());
			frame.setAlpha(paint.getAlpha());
			frame.draw(canvas);

			if (isPlaying()) {
				playIndex++;
				// Example with 3 frames: drawing frame 2 moves playIndex to 3, which wraps to 0
				// and ends a pass.
				if (playIndex > getFrameCount() - 1) {
					playIndex = 0;
					dispatchEvent(new MovieClipEvent(MovieClipEvent.ON_END));
					if (!isLoop()) {
						pause();
					} else {
						dispatchEvent(new MovieClipEvent(MovieClipEvent.ON_START));
					}
				}
			}
		}
	}
}
