package com.zaltevik.lib.java.events;

/**
 * Dispatchers call handle(Event), which hands on to handle(T) unless a listener overrides it.
 */
public interface IEventListener<T> {

	void handle(T event);

	@SuppressWarnings("unchecked")
	default void handle(Event event) {
		handle((T) event);
	}
}
