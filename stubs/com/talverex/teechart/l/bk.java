// Plain stand-in for the renamed chart library com.talverex.teechart: a dimension (a: x, b: y, c: z).
package com.talverex.teechart.l;

public enum bk {
	a, b, c;

	/** 0 for x, 1 for y, 2 for z. */
	public int c() {
		return ordinal();
	}
}
