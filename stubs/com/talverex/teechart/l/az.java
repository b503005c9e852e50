// Plain stand-in for the renamed chart library com.talverex.teechart: the per-point paint callback of an image series.
package com.talverex.teechart.l;

/**
 * Called before point index of series is drawn; may hand the series its image for that point.
 */
public interface az {
	h a(cn series, int index, h brush);
}
