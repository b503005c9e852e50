// Plain stand-in for the renamed chart library com.talverex.teechart: a look part (pen, brush, font, pointer, panel, wall, gradient, marks).
package com.talverex.teechart.l;

import com.talverex.teechart.drawing.e;
import com.talverex.teechart.drawing.j;

/**
 * Keeps what the plain drawing uses (visible, width, size, colour); the other settings are accepted
 * and ignored.
 */
public class h {
	/** Visible. */
	public boolean h = true;
	/** Pen width in pixels. */
	public int e_3 = 1;
	/** Font or pointer size in pixels, 0 for the default. */
	public int size;
	/** Colour, 0 for the default. */
	public int color;
	private h part;

	/** A part of this one (a panel's pen, the back wall, a wall's gradient, the marks' font). */
	public h a() {
		return part();
	}

	public h c() {
		return part();
	}

	public h k() {
		return part();
	}

	public h w() {
		return part();
	}

	private h part() {
		if (part == null) {
			part = new h();
		}
		return part;
	}

	public void a(boolean visible) {
		h = visible;
	}

	public void b(int width) {
		e_3 = width;
	}

	public void a(int size) {
		this.size = size;
	}

	/** Pointer width and height. */
	public int i() {
		return size;
	}

	public int m() {
		return size;
	}

	public void a(e color) {
		this.color = color.argb;
	}

	public void b(e color) {
		this.color = color.argb;
	}

	public void a(double value) {
	}

	public void a(String fontName) {
	}

	public void a(j direction) {
	}

	public void b() {
	}

	public void b(boolean value) {
	}

	public void c(e color) {
	}

	public void s() {
	}
}
