// Plain stand-in for the renamed chart library com.talverex.teechart: an axis.
package com.talverex.teechart.b;

import com.talverex.teechart.r;

/**
 * An axis: its range (own, or automatic from the data), custom labels, labels and title. While the
 * chart paints, it maps values to the pixels from start to end.
 */
public class c {
	public double minimum;
	public double maximum;
	public boolean automatic = true;
	/** Custom labels, drawn beside the axis. */
	public final t items = new t();
	public final r.Text labels = new r.Text();
	public final r.Text title = new r.Text();
	/** The range in use and the pixels it spans, set each time the chart paints. */
	public double low;
	public double high = 1;
	public int start;
	public int end;

	/** Sets the maximum. */
	public void d(double maximum) {
		this.maximum = maximum;
	}

	/** Sets the minimum. */
	public void e(double minimum) {
		this.minimum = minimum;
	}

	/** Automatic: the range follows the data instead of minimum and maximum. */
	public void b(boolean automatic) {
		this.automatic = automatic;
	}

	public t d() {
		return items;
	}

	public r.Text c() {
		return labels;
	}

	public r.Text D() {
		return title;
	}

	/** Label step: the plain axis draws the labels it is given. */
	public void c(double increment) {
	}

	/** Look of the axis (label format, offsets, ticks): accepted and ignored. */
	public void a(w format) {
	}

	public void a(int offset) {
	}

	public void v() {
	}

	/** The pixel position of value. */
	public int pos(double value) {
		return (int) Math.round(start + (value - low) * (end - start) / (high - low));
	}

	/** The length in pixels of a span of values. */
	public int i(double span) {
		return (int) Math.round(Math.abs(span * (end - start) / (high - low)));
	}
}
