/*
 * Runtime error thrown by members a subclass switches off, such as Stage's position setters.
 */
package com.zaltevik.lib.android.game2d.java.errors;

public class DisabledMethodError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public DisabledMethodError(){
		super("This method is disabled");
	}

}
