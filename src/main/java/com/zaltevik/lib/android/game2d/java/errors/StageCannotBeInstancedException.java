/*
 * Checked exception the Stage constructor throws while its static lock is set.
 */
package com.zaltevik.lib.android.game2d.java.errors;

public class StageCannotBeInstancedException extends Exception {

	private static final long serialVersionUID = 1L;

	public StageCannotBeInstancedException(){
		super("Stage can not be instaced from outside");
	}
}
