package com.zaltevik.lib.android.game2d.java.display;

import com.zaltevik.lib.android.game2d.java.events.DisplayObjectEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A display object that holds others, drawn over it in order, the first child lowest.
 */
public abstract class DisplayObjectContainer extends InteractiveObject {

	private final List<DisplayObject> children = new ArrayList<DisplayObject>();

	/**
	 * A copy of the children, renewed on each change. Drawing, touches and ENTER_FRAME walk it, so
	 * the children may change meanwhile.
	 */
	volatile List<DisplayObject> childrenForDispatchEventClone = new ArrayList<DisplayObject>();

	public DisplayObject addChild(DisplayObject child) {
		return addChildAt(child, children.size());
	}

	public DisplayObject addChildAt(DisplayObject child, int index) {
		children.add(index, child);
		child.internal_setParent(this);
		childrenForDispatchEventClone = new ArrayList<DisplayObject>(children);
		child.dispatchEvent(new DisplayObjectEvent(DisplayObjectEvent.ADDED));
		if (isOnStage()) {
			child.dispatchEvent(new DisplayObjectEvent(DisplayObjectEvent.ADDED_TO_STAGE));
		}
		return child;
	}

	public DisplayObject removeChild(DisplayObject child) {
		return removeChildAt(children.indexOf(child));
	}

	public DisplayObject removeChildAt(int index) {
		DisplayObject child = children.remove(index);
		child.internal_setParent(null);
		childrenForDispatchEventClone = new ArrayList<DisplayObject>(children);
		child.dispatchEvent(new DisplayObjectEvent(DisplayObjectEvent.REMOVED));
		if (isOnStage()) {
			child.dispatchEvent(new DisplayObjectEvent(DisplayObjectEvent.REMOVED_FROM_STAGE));
		}
		return child;
	}

	private boolean isOnStage() {
		DisplayObject object = this;
		while (object != null && !(object instanceof Stage)) {
			object = object.getParent();
		}
		return object != null;
	}
}
