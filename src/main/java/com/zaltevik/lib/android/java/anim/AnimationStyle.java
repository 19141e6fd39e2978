package com.zaltevik.lib.android.java.anim;

/**
 * Plain int constants naming transition styles; the values 1 to 5 are distinct, so callers compare
 * them by value.
 */
public class AnimationStyle {
	
	/**
	 * Cover the next view from the bottom, like fliping up a page.
	 */
	public static final int COVER_VERTICAL = 1;
	
	/**
	 * Cover the next view from right-hand side.
	 */
	public static final int COVER_HORIZONTAL = 2;
	
	/**
	 * Flip horizontally.
	 */
	public static final int FLIP_HORIZONTAL = 3;
	
	/**
	 * Fade to the next view.
	 */
	public static final int CROSS_DISSOLVE = 4;
	
	/**
	 * Push up the current view and display next from the bottom.
	 */
	public static final int PUSH = 5;
	
}
