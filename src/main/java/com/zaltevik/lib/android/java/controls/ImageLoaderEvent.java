/*
 * An event that carries the drawable produced by an image load; the one-argument constructor
 * leaves the drawable null, so getDrawable returns null for such events.
 */
package com.zaltevik.lib.android.java.controls;

import android.graphics.drawable.Drawable;

import com.zaltevik.lib.java.events.Event;

public class ImageLoaderEvent extends Event {

	public ImageLoaderEvent(String type) {
		super(type);
	}
	
	public ImageLoaderEvent(String type,Drawable drawable) {
		super(type);
		this.drawable = drawable;
	}
	
	public static final String IMAGE_LOADED = "imageLoaded";
	
	private Drawable drawable = null;
	
	public Drawable getDrawable() {
		return drawable;
	}
}
