/*
 * Draws one BitmapDrawable scaled to the object's width and height, with the object's alpha. Each
 * way of setting the image records the bitmap's pixel size and, only when width or height is still
 * zero, adopts it as the display size.
 */
package com.zaltevik.lib.android.game2d.java.display;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public class Photo extends DisplayObject {
	private BitmapDrawable bitmapDrawable;
	
	/**
	 * @param drawableRes drawable resource id
	 */
	public Photo(int drawableRes) {
		setDrawableRes(drawableRes);
	}
	
	public Photo(BitmapDrawable bitmapDrawable) {
		setBitmapDrawable(bitmapDrawable);
	}
	
	public Photo(Bitmap bitmap) {
		setBitmapDrawable(new BitmapDrawable(bitmap));
	}
	
	private int bitmapWidth=0;
	private int bitmapHeight=0;
	
	private void initProperties() {
		bitmapWidth = getBitmap().getWidth();
		bitmapHeight = getBitmap().getHeight();
		
		// Example: a Photo already sized 100 by 100 given a 64 by 32 bitmap keeps 100 by 100,
		// while getBitmapWidth reports 64.
		if (getWidth() == 0) setWidth(bitmapWidth);
		if (getHeight() == 0) setHeight(bitmapHeight);
	}
	
	/**
	 * set drawable resource id
	 * 
	 * @param drawableRes
	 */
	public void setDrawableRes(int drawableRes) {
		// The resource is loaded through Stage.getContext() and cast, so it must resolve to a
		// BitmapDrawable or a ClassCastException is thrown.
		bitmapDrawable = (BitmapDrawable) Stage.getContext().getResources()
				.getDrawable(drawableRes);
		initProperties();
	}
	
	/**
	 * Set BitmapDrawable
	 * @param bitmapDrawable
	 */
	public void setBitmapDrawable(BitmapDrawable bitmapDrawable) {
		this.bitmapDrawable = bitmapDrawable;
		initProperties();
	}
	
	@Override
	protected void internal_redraw_content(Canvas canvas) {
		bitmapDrawable.setAlpha(paint.getAlpha());
		bitmapDrawable.setBounds(0, 0, (int)getWidth(), (int)getHeight());

		bitmapDrawable.draw(canvas);
	}
	
	/**
	 * get BitmapDrawable
	 */
	public BitmapDrawable getBitmapDrawable() {
		return this.bitmapDrawable;
	}
	
	public Bitmap getBitmap() {
		return getBitmapDrawable() != null ? getBitmapDrawable().getBitmap() : null;
	}
	
	public int getBitmapWidth() {
		return bitmapWidth;
	}
	
	public int getBitmapHeight() {
		return bitmapHeight;
	}
}
