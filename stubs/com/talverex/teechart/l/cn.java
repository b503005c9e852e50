// Plain stand-in for the renamed chart library com.talverex.teechart: the base of all series (points, labels, title, visibility, drawing).
package com.talverex.teechart.l;

import android.graphics.Paint;

import com.talverex.teechart.b.c;
import com.talverex.teechart.drawing.e;
import com.talverex.teechart.drawing.k;
import com.talverex.teechart.r;

import java.util.ArrayList;
import java.util.List;

/**
 * A series: per point an x value (H), a y value (G), further values (z, error sizes), a label and a
 * colour. Created with its chart, which it joins.
 */
public abstract class cn {
	/** Colours of series that have none of their own, by their place in the chart. */
	private static final int[] PALETTE = {0xFF1F77B4, 0xFFD62728, 0xFF2CA02C, 0xFFFF7F0E, 0xFF9467BD,
			0xFF8C564B, 0xFFE377C2, 0xFF17BECF};

	public r y_2;
	public fo H = new fo();
	public fo G = new fo();
	/** First and last point index drawn. */
	public int Z = -1;
	public int aa = -1;
	final List<fo> lists = new ArrayList<fo>();
	final fc labels = new fc();
	final List<e> colors = new ArrayList<e>();
	final h pen = new h();
	final h pointer = new h();
	private final h marks = new h();
	private String title;
	private boolean visible = true;
	private e color;

	cn(r chart) {
		pen.b(2);
		pointer.a(3);
		y_2 = chart;
		if (chart != null) {
			chart.addSeries(this);
		}
	}

	/** Joins chart. */
	public void a(r chart) {
		y_2 = chart;
		if (chart != null) {
			chart.addSeries(this);
		}
	}

	/** Adds a point; returns its index. */
	public int a(double x, double y, String label) {
		return add(x, y, label, null);
	}

	/** Adds a point without a label. */
	public int b(double x, double y) {
		return add(x, y, null, null);
	}

	int add(double x, double y, String label, e pointColor) {
		H.add(x);
		G.add(y);
		for (fo values : lists) {
			values.add(values.k);
		}
		labels.add(label);
		colors.add(pointColor);
		return ao() - 1;
	}

	void clear() {
		H.clear();
		G.clear();
		for (fo values : lists) {
			values.clear();
		}
		labels.clear();
		colors.clear();
	}

	/** A further value per point, taking its k at each add. */
	fo list() {
		fo values = new fo();
		for (int i = 0; i < ao(); i++) {
			values.add(0);
		}
		lists.add(values);
		return values;
	}

	/** Sets the title shown in the legend. */
	public void d(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void c(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void a(e color) {
		this.color = color;
	}

	/** The series colour: its own, else that of its first coloured point, else one by its place. */
	public int getColor() {
		if (color != null) {
			return color.argb;
		}
		for (e pointColor : colors) {
			if (pointColor != null) {
				return pointColor.argb;
			}
		}
		int place = y_2 == null ? 0 : Math.max(0, y_2.getSeries().indexOf(this));
		return PALETTE[place % PALETTE.length];
	}

	int pointColor(int index) {
		return colors.get(index) != null ? colors.get(index).argb : getColor();
	}

	/** The marks (value texts): accepted, not drawn. */
	public h ap() {
		return marks;
	}

	public h k() {
		return pen;
	}

	public fc au() {
		return labels;
	}

	/** Number of points. */
	public int ao() {
		return G.b.length;
	}

	/** Whether point index has no value. */
	public boolean y(int index) {
		return Double.isNaN(G.b[index]);
	}

	public fo av() {
		return H;
	}

	public fo aw() {
		return G;
	}

	public c aC() {
		return y_2.i();
	}

	public c aD() {
		return y_2.f();
	}

	/** Pixel position of an x value. */
	public int e(double x) {
		return y_2.i().pos(x);
	}

	/** Pixel position of a y value. */
	public int f(double y) {
		return y_2.f().pos(y);
	}

	/** Depth position of the series. */
	public int al() {
		return y_2.j().pos(0);
	}

	/** Bounds for count sample values: x from the next index in steps of 1, y within 0..1000. */
	public ev w(int count) {
		return new ev(ao(), 1, 1000);
	}

	/** Adds count sample values. */
	protected void b(int count) {
		ev bounds = w(count);
		for (int t = 0; t < count; t++) {
			a(bounds.a, com.talverex.teechart.j.d.a(bounds.e * ev.a()), null);
			bounds.a += bounds.b;
		}
	}

	/** Index of the point drawn at pixel (x, y), or -1. */
	public int a(int x, int y) {
		for (int i = 0; i < ao(); i++) {
			if (!y(i) && Math.abs(e(H.b[i]) - x) <= pointer.i() && Math.abs(f(G.b[i]) - y) <= pointer.i()) {
				return i;
			}
		}
		return -1;
	}

	/** Largest y value. */
	public double c() {
		return extreme(G, true);
	}

	/** Smallest y value. */
	public double d() {
		return extreme(G, false);
	}

	/** Largest x value. */
	public double e() {
		return extreme(H, true);
	}

	/** Smallest x value. */
	public double f() {
		return extreme(H, false);
	}

	double extreme(fo values, boolean largest) {
		double result = 0;
		boolean first = true;
		for (int i = 0; i < ao(); i++) {
			if (!y(i)) {
				double value = values.b[i];
				if (first || (largest ? value > result : value < result)) {
					result = value;
				}
				first = false;
			}
		}
		return result;
	}

	/** Description of the series kind. */
	public String g() {
		return getClass().getSimpleName();
	}

	/** Draws all points (while the chart paints). */
	public void paint() {
		Z = 0;
		aa = ao() - 1;
		for (int i = 0; i < ao(); i++) {
			if (!y(i)) {
				c(i);
			}
		}
	}

	/** Draws point index: a dot. */
	public void c(int index) {
		if (pointer.h) {
			k g = (k) y_2.H();
			g.paint.setStyle(Paint.Style.FILL);
			g.paint.setColor(pointColor(index));
			g.canvas.drawCircle(e(H.b[index]), f(G.b[index]), pointer.i(), g.paint);
		}
	}
}
