// Plain stand-in for the renamed chart library com.talverex.teechart: the error bars of a series: sizes per point, pens and drawing.
package com.talverex.teechart.l;

import android.graphics.Paint;

import com.talverex.teechart.drawing.Point;
import com.talverex.teechart.drawing.k;
import com.talverex.teechart.r;

/**
 * Left, right, upper and lower error sizes per point (d, e, f, g), each taken from its k when a
 * point is added.
 */
public class w {
	final cn series;
	private final Pens pens = new Pens();
	private final fo left;
	private final fo right;
	private final fo up;
	private final fo down;

	public w(cn series) {
		this.series = series;
		left = series.list();
		right = series.list();
		up = series.list();
		down = series.list();
	}

	public Pens a() {
		return pens;
	}

	public fo d() {
		return left;
	}

	public fo e() {
		return right;
	}

	public fo f() {
		return up;
	}

	public fo g() {
		return down;
	}

	/** The unit of the bar end size: percent of the pointer size. */
	public bs h() {
		return bs.a;
	}

	/** The bar end size; 0 takes the pointer's size. */
	public int i() {
		return 0;
	}

	k graphics() {
		return (k) series.y_2.H();
	}

	/** Takes pen (width, colour, else point index's colour) for the next bar. */
	public void a(int index, h pen) {
		Paint paint = graphics().paint;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(pen.e_3);
		paint.setColor(pen.color != 0 ? pen.color : series.pointColor(index));
	}

	/** Draws a bar from (x, y) over length (leftwards or upwards) with an end of half-size end. */
	public void a(int x, int y, int length, int end, int z, boolean horizontal) {
		k g = graphics();
		Point to = horizontal ? g.c(x - length, y, z) : g.c(x, y - length, z);
		line(g, g.c(x, y, z), to);
		if (horizontal) {
			line(g, g.c(to.x, to.y - end, z), g.c(to.x, to.y + end, z));
		} else {
			line(g, g.c(to.x - end, to.y, z), g.c(to.x + end, to.y, z));
		}
	}

	static void line(k g, Point from, Point to) {
		g.canvas.drawLine(from.x, from.y, to.x, to.y, g.paint);
	}

	/** The bars' pens: left, right, up, down, back, front. */
	public static final class Pens {
		public r a;
		private final h left = new h();
		private final h right = new h();
		private final h up = new h();
		private final h down = new h();
		private final h back = new h();
		private final h front = new h();

		public h a() {
			return left;
		}

		public h b() {
			return right;
		}

		public h c() {
			return up;
		}

		public h d() {
			return down;
		}

		public h e() {
			return back;
		}

		public h f() {
			return front;
		}
	}
}
