// Plain stand-in for the renamed chart library com.talverex.teechart: an axis label format (looks only, ignored).
package com.talverex.teechart.b;

import com.talverex.teechart.r;

public class w {
	public w(r chart) {
	}

	public void z() {
	}
}
