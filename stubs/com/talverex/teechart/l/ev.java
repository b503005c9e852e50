// Plain stand-in for the renamed chart library com.talverex.teechart: the bounds of sample values, and random numbers for them.
package com.talverex.teechart.l;

public final class ev {
	/** x of the next sample, step of x, range of y. */
	double a;
	double b;
	double e;

	ev(double a, double b, double e) {
		this.a = a;
		this.b = b;
		this.e = e;
	}

	/** A random fraction in [0, 1). */
	public static double a() {
		return Math.random();
	}

	/** A random whole number below 100. */
	public static double b() {
		return Math.floor(Math.random() * 100);
	}
}
