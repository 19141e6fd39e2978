/*
 * An event that carries a message text next to its type string; both are fixed when it is built.
 */
package com.zaltevik.lib.java.events;

public class IOErrorEvent extends Event {

	private final String text;

	public IOErrorEvent(String type, String text) {
		super(type);
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
