package com.zaltevik.lib.java.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An event target whose events are reached through typed listener lists, as on().complete.
 */
public class EventTarget implements IEventTarget {

	private final IEventTarget target;
	private final Events events;

	/**
	 * Its events carry this EventTarget.
	 */
	public EventTarget() {
		this.target = this;
		this.events = new Events(this);
	}

	/**
	 * Its events carry the given target.
	 */
	public EventTarget(IEventTarget target) {
		this.target = target;
		this.events = new Events(target);
	}

	@Override
	public IEvents on() {
		return events;
	}

	public <T extends Event> EventListenerList<T> newEventListenerList() {
		return new EventListenerList<T>(target);
	}

	public static class Events implements IEvents {

		protected final IEventTarget target;

		public Events(IEventTarget target) {
			this.target = target;
		}
	}

	/**
	 * The listeners of one event type, called in the order they were added.
	 */
	public static class EventListenerList<T extends Event> {

		private final IEventTarget target;
		private final List<IEventListener<T>> listeners = new CopyOnWriteArrayList<IEventListener<T>>();

		public EventListenerList(IEventTarget target) {
			this.target = target;
		}

		public void add(IEventListener<T> listener) {
			listeners.add(listener);
		}

		public void dispatch(T event) {
			for (IEventListener<T> listener : listeners) {
				event.setTarget(target);
				listener.handle((Event) event);
			}
		}
	}
}
