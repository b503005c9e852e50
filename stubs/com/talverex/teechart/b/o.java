// Plain stand-in for the renamed chart library com.talverex.teechart: one custom axis label.
package com.talverex.teechart.b;

import com.talverex.teechart.l.h;

public class o {
	public final double value;
	public final String text;
	private final h font = new h();

	public o(double value, String text) {
		this.value = value;
		this.text = text;
	}

	/** The label's own font: accepted, the axis font is drawn. */
	public h w() {
		return font;
	}
}
