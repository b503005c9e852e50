// Plain stand-in for the renamed chart library com.talverex.teechart: the error bars of a 3D series: also back and front sizes (b, c).
package com.talverex.teechart.l;

import com.talverex.teechart.drawing.Point;
import com.talverex.teechart.drawing.k;
import com.talverex.teechart.r;

public class x extends w {
	public r y_2;
	private final fo back;
	private final fo front;

	public x(cn series) {
		super(series);
		back = series.list();
		front = series.list();
	}

	public fo b() {
		return back;
	}

	public fo c() {
		return front;
	}

	/** Draws a depth bar from (x, y, z) over length with an end of half-size end (flat when drawn). */
	public void a(int x, int y, int z, int length, int end) {
		k g = graphics();
		Point to = g.c(x, y, z + length);
		line(g, g.c(x, y, z), to);
		line(g, g.c(x, y - end, z + length), g.c(x, y + end, z + length));
	}
}
