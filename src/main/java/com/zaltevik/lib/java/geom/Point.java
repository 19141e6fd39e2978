/*
 * A mutable float point; distance gives the straight-line length between two points, for example 5
 * from (0, 0) to (3, 4).
 */
package com.zaltevik.lib.java.geom;

public class Point {

	public float x;
	public float y;

	public Point(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}
}
