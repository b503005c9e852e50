// Plain stand-in for the renamed chart library com.talverex.teechart: the function of a derived series.
package com.talverex.teechart.f;

/**
 * The stand-in's function passes the source points through unchanged, so its number (a smoothing
 * factor in the library) is accepted and ignored.
 */
public class av {
	public void a(int factor) {
	}
}
