package com.zaltevik.lib.java.events;

/**
 * Base of every event: a type string, and the target that dispatched it.
 */
public class Event {

	private final String type;
	private Object target = null;

	public Event(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	/**
	 * The dispatcher or event target that dispatched this event last; null before any dispatch.
	 */
	public Object getTarget() {
		return target;
	}

	void setTarget(Object target) {
		this.target = target;
	}
}
