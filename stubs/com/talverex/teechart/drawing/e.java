// Plain stand-in for the renamed chart library com.talverex.teechart: a colour.
package com.talverex.teechart.drawing;

import android.graphics.Color;

public final class e {
	public static final e b = new e(0xFF1E5AC8);
	public static final e e = new e(Color.BLACK);
	public static final e m = new e(0xFF2E8B57);
	public static final e o = new e(0xFFE07000);
	public static final e u = new e(Color.WHITE);

	public final int argb;

	private e(int argb) {
		this.argb = argb;
	}

	/** The colour "#rrggbb". */
	public static e a(String rgb) {
		return new e(Color.parseColor(rgb));
	}
}
