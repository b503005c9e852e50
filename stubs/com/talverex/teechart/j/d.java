// Plain stand-in for the renamed chart library com.talverex.teechart: small helpers.
package com.talverex.teechart.j;

public final class d {
	private d() {
	}

	/** value rounded to the nearest int. */
	public static int a(double value) {
		return (int) Math.round(value);
	}

	/** No colour of its own: a point added with it takes its series' colour. */
	public static com.talverex.teechart.drawing.e b() {
		return null;
	}
}
