/*
 * An event of a given type that carries a message text, set once when it is built and read back by
 * getText.
 */
package com.zaltevik.lib.java.events;

public class MalformedUrlErrorEvent extends Event {

	private final String text;

	public MalformedUrlErrorEvent(String type, String text) {
		super(type);
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
