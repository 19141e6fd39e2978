package com.zaltevik.lib.java.events;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps listeners by event type. Each dispatch walks a snapshot of the type's listeners, so a
 * listener may add or remove listeners, and other threads may too, while it runs.
 */
public class EventDispatcher {

	private final Map<String, List<IEventListener>> listeners = new ConcurrentHashMap<String, List<IEventListener>>();

	public void addEventListener(String type, IEventListener listener) {
		listeners.computeIfAbsent(type, t -> new CopyOnWriteArrayList<IEventListener>()).add(listener);
	}

	public void removeEventListener(String type, IEventListener listener) {
		List<IEventListener> list = listeners.get(type);
		if (list != null) {
			list.remove(listener);
		}
	}

	/**
	 * Sets the event's target to this dispatcher and calls the type's listeners in the order they
	 * were added.
	 */
	public void dispatchEvent(Event event) {
		List<IEventListener> list = listeners.get(event.getType());
		if (list != null) {
			for (IEventListener listener : list) {
				event.setTarget(this);
				listener.handle(event);
			}
		}
	}
}
