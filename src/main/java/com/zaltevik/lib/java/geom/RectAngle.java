/*
 * A mutable rectangle held as its four edge coordinates, with nothing keeping left below right.
 */
package com.zaltevik.lib.java.geom;

public class RectAngle {

	public float left;
	public float top;
	public float right;
	public float bottom;
}
