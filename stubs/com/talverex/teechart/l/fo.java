// Plain stand-in for the renamed chart library com.talverex.teechart: one value per point of a series.
package com.talverex.teechart.l;

import java.util.Arrays;

public class fo {
	/** The values, one per point. */
	public double[] b = new double[0];
	/** The value the next point added to the series takes. */
	public double k;

	void add(double value) {
		b = Arrays.copyOf(b, b.length + 1);
		b[b.length - 1] = value;
	}

	void clear() {
		b = new double[0];
	}
}
