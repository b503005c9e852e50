// Plain stand-in for the renamed chart library com.talverex.teechart: a point in pixels.
package com.talverex.teechart.drawing;

public class Point {
	public final int x;
	public final int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
