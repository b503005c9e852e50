// Plain stand-in for the renamed chart library com.talverex.teechart: a list of custom axis labels.
package com.talverex.teechart.b;

import java.util.ArrayList;

public class t extends ArrayList<o> {
	/** Adds the label text at value. */
	public o a(double value, String text) {
		o label = new o(value, text);
		add(label);
		return label;
	}
}
