/*
 * A display container whose own content is its Graphics path, drawn with the Graphics paint on
 * redraw.
 */
package com.zaltevik.lib.android.game2d.java.display;

import android.graphics.Canvas;

public class Sprite extends DisplayObjectContainer {

	
	public final Graphics graphics = Graphics.getNewInstance();
	
	
	@Override
	void internal_redraw_content(Canvas canvas) {
		canvas.drawPath(graphics.path, graphics.paint);
	}

}
