// Plain stand-in for the renamed chart library com.talverex.teechart: an x/y/z point series (base of bubble and 3D error point series).
package com.talverex.teechart.l;

import com.talverex.teechart.drawing.e;
import com.talverex.teechart.drawing.k;
import com.talverex.teechart.r;

public abstract class ec extends cn {
	private final fo z = list();

	public ec() {
		super(null);
	}

	ec(r chart) {
		super(chart);
	}

	/** Adds a point with z and its own colour (null: the series colour). */
	public int a(double x, double y, double z, String label, e pointColor) {
		this.z.k = z;
		return add(x, y, label, pointColor);
	}

	public int a(double x, double y, double z, e pointColor) {
		return a(x, y, z, null, pointColor);
	}

	/** The z values. */
	public fo A() {
		return z;
	}

	/** The pen of the lines between points (not drawn). */
	public h m() {
		return pen;
	}

	/** The pointer (the dot drawn at each point). */
	public h l() {
		return pointer;
	}

	/** Null points are skipped. */
	public fl n() {
		return fl.b;
	}

	/** Depth position of point index. */
	public int a(int index) {
		return y_2.j().pos(z.b[index]);
	}

	/** Depth positions of the smallest and largest z. */
	public int ak() {
		return y_2.j().pos(q());
	}

	public int am() {
		return y_2.j().pos(p());
	}

	/** Largest z value. */
	public double p() {
		return extreme(z, true);
	}

	/** Smallest z value. */
	public double q() {
		return extreme(z, false);
	}

	/** Takes point index's colour into the graphics' paint. */
	public void d(int index) {
		((k) y_2.H()).paint.setColor(pointColor(index));
	}

	/** Look of the points: accepted and ignored. */
	public void a_(boolean value) {
	}
}
