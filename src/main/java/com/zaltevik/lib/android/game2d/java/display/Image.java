/*
 * Shows a bitmap as an interactive display object by wrapping a Photo. The Image's own width and
 * height start at the photo's size; on each redraw they, together with the Image's alpha, are
 * pushed into the photo before it draws, so resizing the Image scales the bitmap.
 */
package com.zaltevik.lib.android.game2d.java.display;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public class Image extends InteractiveObject {

	private Photo photo;

	public Image(int drawableRes) {
		photo = new Photo(drawableRes);
		initProperties();
	}

	public Image(BitmapDrawable bitmapDrawable) {
		photo = new Photo(bitmapDrawable);
		initProperties();
	}

	public Image(Bitmap bitmap) {
		photo = new Photo(bitmap);
		initProperties();
	}

	private void initProperties() {
		setWidth(photo.getWidth());
		setHeight(photo.getHeight());
	}

	@Override
	protected void internal_redraw_content(Canvas canvas) {
		photo.setWidth(getWidth());
		photo.setHeight(getHeight());
		photo.paint.setAlpha(paint.getAlpha());
		photo.internal_redraw_content(canvas);

	}

	public Photo getPhoto() {
		return photo;
	}
	
	public void setDrawableRes(int drawableRes) {
		photo.setDrawableRes(drawableRes);
	}
	
	public void setBitmapDrawable(BitmapDrawable bitmapDrawable) {
		photo.setBitmapDrawable(bitmapDrawable);
	}
}
