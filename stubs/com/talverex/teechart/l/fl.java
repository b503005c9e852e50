// Plain stand-in for the renamed chart library com.talverex.teechart: how null points are treated (b: skipped, c: used as values).
package com.talverex.teechart.l;

public enum fl {
	b, c
}
