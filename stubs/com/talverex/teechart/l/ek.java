// Plain stand-in for the renamed chart library com.talverex.teechart: an x/y series (base of line, bar and image series).
package com.talverex.teechart.l;

import com.talverex.teechart.r;

public abstract class ek extends cn {
	ek(r chart) {
		super(chart);
	}
}
