package com.zaltevik.lib.android.game2d.java.display;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zaltevik.lib.android.game2d.java.events.DisplayObjectEvent;
import com.zaltevik.lib.java.events.EventDispatcher;
import com.zaltevik.lib.java.events.IEventListener;

/**
 * Base of everything on a stage: position, size, rotation in degrees, scale and alpha, drawn
 * relative to its parent container.
 */
public abstract class DisplayObject extends EventDispatcher {

	/**
	 * The paint subclasses draw with; it also holds the alpha, 0 to 255.
	 */
	protected final Paint paint = new Paint();

	private float x = 0;
	private float y = 0;
	private float width = 0;
	private float height = 0;
	private float rotation = 0;
	private float scaleX = 1;
	private float scaleY = 1;

	private DisplayObjectContainer parent = null;

	/**
	 * Registered by each Stage with its ENTER_FRAME dispatcher: dispatches the event on this object
	 * and on every object below it.
	 */
	final IEventListener<DisplayObjectEvent> enterFrameHandler = new IEventListener<DisplayObjectEvent>() {

		@Override
		public void handle(DisplayObjectEvent event) {
			dispatchEvent(event);
			if (DisplayObject.this instanceof DisplayObjectContainer) {
				for (DisplayObject child : ((DisplayObjectContainer) DisplayObject.this).childrenForDispatchEventClone) {
					child.enterFrameHandler.handle(event);
				}
			}
		}
	};

	abstract void internal_redraw_content(Canvas canvas);

	/**
	 * Draws this object at its position, rotation and scale, then a container's children over it,
	 * the first child lowest.
	 */
	void internal_redraw(Canvas canvas) {
		canvas.save();
		canvas.translate(getX(), getY());
		canvas.rotate(getRotation());
		canvas.scale(getScaleX(), getScaleY());
		internal_redraw_content(canvas);
		if (this instanceof DisplayObjectContainer) {
			for (DisplayObject child : ((DisplayObjectContainer) this).childrenForDispatchEventClone) {
				child.internal_redraw(canvas);
			}
		}
		canvas.restore();
	}

	/**
	 * True where the stage point lies in this object's box at its global position.
	 */
	public boolean hitTestPoint(float x, float y) {
		float left = getGlobalX();
		float top = getGlobalY();
		return x >= left && x <= left + getWidth() * getScaleX()
				&& y >= top && y <= top + getHeight() * getScaleY();
	}

	public float getGlobalX() {
		return getParent() != null ? getX() + getParent().getGlobalX() : getX();
	}

	public float getGlobalY() {
		return getParent() != null ? getY() + getParent().getGlobalY() : getY();
	}

	public DisplayObjectContainer getParent() {
		return parent;
	}

	void internal_setParent(DisplayObjectContainer parent) {
		this.parent = parent;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	public int getAlpha() {
		return paint.getAlpha();
	}

	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}
}
