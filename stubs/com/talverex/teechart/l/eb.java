// Plain stand-in for the renamed chart library com.talverex.teechart: a point series (base of the error point series).
package com.talverex.teechart.l;

import com.talverex.teechart.drawing.e;
import com.talverex.teechart.r;

public abstract class eb extends cn {
	public eb(r chart) {
		super(chart);
	}

	/** The pointer (the dot drawn at each point). */
	public h u() {
		return pointer;
	}

	/** Adds a point with its own colour (null: the series colour). */
	public int a(double x, double y, String label, e pointColor) {
		return add(x, y, label, pointColor);
	}
}
