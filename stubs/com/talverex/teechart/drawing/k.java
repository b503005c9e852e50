// Plain stand-in for the renamed chart library com.talverex.teechart: the graphics the series draw with.
package com.talverex.teechart.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The canvas (set while the chart paints) and paint. The drawing is flat: depth is not shown.
 */
public class k {
	public Canvas canvas;
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** The screen point of (x, y) at depth z. */
	public Point c(int x, int y, int z) {
		return new Point(x, y);
	}

	/** Whether p lies within tolerance pixels of the segment from a to b. */
	public static boolean a(Point p, Point a, Point b, int tolerance) {
		double dx = b.x - a.x;
		double dy = b.y - a.y;
		double length = dx * dx + dy * dy;
		double along = length == 0 ? 0 : Math.max(0, Math.min(1, ((p.x - a.x) * dx + (p.y - a.y) * dy) / length));
		return Math.hypot(p.x - (a.x + along * dx), p.y - (a.y + along * dy)) <= tolerance;
	}
}
