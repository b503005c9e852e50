// Plain stand-in for the renamed chart library com.talverex.teechart: the chart's content and its drawing.
package com.talverex.teechart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.talverex.teechart.b.c;
import com.talverex.teechart.b.o;
import com.talverex.teechart.b.t;
import com.talverex.teechart.b.y;
import com.talverex.teechart.drawing.k;
import com.talverex.teechart.l.cn;
import com.talverex.teechart.l.h;

import java.util.ArrayList;
import java.util.List;

/**
 * Series in creation order, title, legend and axes of a chart. Drawn flat: the left axis holds
 * the values, the bottom axis the x positions.
 */
public class r {
	private static final float MARGIN = 8;
	private static final int GRID = 0xFFDDDDDD;

	final List<cn> series = new ArrayList<cn>();
	final Text title = new Text();
	final Text legend = new Text();
	final Aspect aspect = new Aspect();
	int background = Color.WHITE;
	private final c left = new c();
	private final c bottom = new c();
	private final y depth = new y();
	private final k graphics = new k();

	/** Called by a series constructor: the chart keeps its series in creation order. */
	public void addSeries(cn s) {
		if (!series.contains(s)) {
			series.add(s);
		}
	}

	public List<cn> getSeries() {
		return series;
	}

	/** Removes all series. */
	public void a() {
		series.clear();
	}

	/** The left (value) axis. */
	public c f() {
		return left;
	}

	/** The bottom axis. */
	public c i() {
		return bottom;
	}

	/** The depth axis, which has no extent in the flat drawing. */
	public y j() {
		return depth;
	}

	public r K() {
		return this;
	}

	public Aspect G() {
		return aspect;
	}

	/** The graphics ({@link k}) the series draw with. */
	public Object H() {
		return graphics;
	}

	/** Draws title, legend, axes with their labels, and the visible series into width x height. */
	void paint(Canvas canvas, int width, int height) {
		graphics.canvas = canvas;
		Paint paint = graphics.paint;
		paint.setStrokeWidth(1);
		canvas.drawColor(background);
		List<cn> shown = new ArrayList<cn>();
		List<cn> titled = new ArrayList<cn>();
		for (cn s : series) {
			if (s.isVisible()) {
				shown.add(s);
				if (s.getTitle() != null && s.getTitle().length() > 0) {
					titled.add(s);
				}
			}
		}
		range(bottom, shown, true);
		range(left, shown, false);

		float top = MARGIN;
		float bottomY = height - MARGIN;
		if (title.visible && title.text.length() > 0) {
			font(paint, title.font, 16);
			paint.setTextAlign(Paint.Align.CENTER);
			top += paint.getTextSize();
			canvas.drawText(title.text, width / 2f, top, paint);
			top += MARGIN;
		}
		if (legend.visible && !titled.isEmpty()) {
			font(paint, legend.font, 14);
			bottomY -= legend(canvas, paint, titled, width, 0, false);
			legend(canvas, paint, titled, width, bottomY, true);
			bottomY -= MARGIN;
		}
		font(paint, bottom.title.font, 14);
		paint.setTextAlign(Paint.Align.CENTER);
		String[] lines = bottom.title.text.split("\n");
		for (int n = lines.length - 1; n >= 0; n--) {
			if (lines[n].trim().length() > 0) {
				canvas.drawText(lines[n], width / 2f, bottomY - paint.descent(), paint);
				bottomY -= paint.getTextSize() + 4;
			}
		}

		font(paint, bottom.labels.font, 12);
		List<o> xLabels = bottom.labels.visible ? bottomLabels(shown) : new ArrayList<o>();
		float xLabelSize = paint.getTextSize();
		if (!xLabels.isEmpty()) {
			bottomY -= xLabelSize + MARGIN;
		}
		font(paint, left.labels.font, 12);
		List<o> yLabels = inRange(left, left.labels.visible ? left.items : new t());
		List<o> yNotes = inRange(left, left.labels.visible ? left.labels.I() : new t());
		int plotLeft = (int) (MARGIN + widest(paint, yLabels) + MARGIN);
		int plotRight = (int) (width - MARGIN - widest(paint, yNotes) - MARGIN);
		int plotTop = (int) (top + paint.getTextSize() / 2);
		int plotBottom = (int) bottomY;
		bottom.start = plotLeft;
		bottom.end = plotRight;
		left.start = plotBottom;
		left.end = plotTop;

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		canvas.drawRect(plotLeft, plotTop, plotRight, plotBottom, paint);
		paint.setColor(GRID);
		for (o label : yLabels) {
			canvas.drawLine(plotLeft, left.pos(label.value), plotRight, left.pos(label.value), paint);
		}
		font(paint, left.labels.font, 12);
		paint.setTextAlign(Paint.Align.RIGHT);
		verticalLabels(canvas, paint, yLabels, plotLeft - 4);
		paint.setTextAlign(Paint.Align.LEFT);
		verticalLabels(canvas, paint, yNotes, plotRight + 4);
		font(paint, bottom.labels.font, 12);
		paint.setTextAlign(Paint.Align.CENTER);
		float lastRight = -Float.MAX_VALUE;
		for (o label : xLabels) {
			float x = bottom.pos(label.value);
			float half = paint.measureText(label.text) / 2;
			if (x - half >= lastRight + 4) {
				canvas.drawText(label.text, x, plotBottom + xLabelSize + 4, paint);
				lastRight = x + half;
			}
		}
		paint.setColor(Color.DKGRAY);
		canvas.drawLine(plotLeft, plotTop, plotLeft, plotBottom, paint);
		canvas.drawLine(plotLeft, plotBottom, plotRight, plotBottom, paint);

		canvas.save();
		canvas.clipRect(plotLeft - 6, plotTop - 6, plotRight + 6, plotBottom + 6);
		for (cn s : shown) {
			s.paint();
		}
		canvas.restore();
		graphics.canvas = null;
	}

	/** Sets the axis' range in use: its own, or for an automatic axis that of the shown data. */
	private static void range(c axis, List<cn> shown, boolean horizontal) {
		double low = axis.minimum;
		double high = axis.maximum;
		if (axis.automatic) {
			boolean first = true;
			for (cn s : shown) {
				if (s.ao() > 0) {
					double min = horizontal ? s.f() : s.d();
					double max = horizontal ? s.e() : s.c();
					low = first ? min : Math.min(low, min);
					high = first ? max : Math.max(high, max);
					first = false;
				}
			}
			if (!horizontal) {
				low = Math.min(low, 0);
			}
		}
		if (high <= low) {
			high = low + 1;
		}
		// Half a step on either side keeps the first and last bar inside the plot.
		axis.low = horizontal ? low - 0.5 : low;
		axis.high = horizontal ? high + 0.5 : high;
	}

	/** The bottom axis' custom labels, or else the point labels of the first shown series. */
	private List<o> bottomLabels(List<cn> shown) {
		List<o> labels = new ArrayList<o>(bottom.items);
		labels.addAll(bottom.labels.I());
		for (int s = 0; labels.isEmpty() && s < shown.size(); s++) {
			cn first = shown.get(s);
			for (int n = 0; n < first.ao(); n++) {
				if (first.au().get(n) != null) {
					labels.add(new o(first.av().b[n], first.au().get(n)));
				}
			}
		}
		return inRange(bottom, labels);
	}

	private static List<o> inRange(c axis, List<o> labels) {
		List<o> result = new ArrayList<o>();
		for (o label : labels) {
			if (label.value >= axis.low - 1e-9 && label.value <= axis.high + 1e-9) {
				result.add(label);
			}
		}
		return result;
	}

	private static float widest(Paint paint, List<o> labels) {
		float widest = 0;
		for (o label : labels) {
			widest = Math.max(widest, paint.measureText(label.text));
		}
		return widest;
	}

	/** Draws labels at their heights, leaving out any that would overlap the one before. */
	private void verticalLabels(Canvas canvas, Paint paint, List<o> labels, float x) {
		float last = Float.MAX_VALUE;
		for (o label : labels) {
			int y = left.pos(label.value);
			if (Math.abs(y - last) >= paint.getTextSize()) {
				canvas.drawText(label.text, x, y + paint.getTextSize() / 3, paint);
				last = y;
			}
		}
	}

	/** Lays out (and with draw, draws) the legend rows from top; returns their height. */
	private float legend(Canvas canvas, Paint paint, List<cn> titled, int width, float top, boolean draw) {
		float size = paint.getTextSize();
		float x = MARGIN;
		float y = top + size;
		float height = size + 6;
		paint.setTextAlign(Paint.Align.LEFT);
		for (cn s : titled) {
			float entry = size + 4 + paint.measureText(s.getTitle()) + 12;
			if (x + entry > width - MARGIN && x > MARGIN) {
				x = MARGIN;
				y += size + 6;
				height += size + 6;
			}
			if (draw) {
				paint.setColor(s.getColor());
				canvas.drawRect(x, y - size * 0.8f, x + size * 0.8f, y, paint);
				font(paint, legend.font, 14);
				canvas.drawText(s.getTitle(), x + size + 4, y, paint);
			}
			x += entry;
		}
		return height;
	}

	private static void font(Paint paint, h font, float size) {
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(font.size > 0 ? font.size : size);
		paint.setColor(font.color != 0 ? font.color : Color.BLACK);
	}

	/** A text part: the title, the legend, an axis' title or an axis' labels. */
	public static class Text {
		String text = "";
		boolean visible = true;
		final h font = new h();
		private final t items = new t();

		public void a(String text) {
			this.text = text == null ? "" : text;
		}

		public void a(boolean visible) {
			this.visible = visible;
		}

		public h w() {
			return font;
		}

		/** Axis labels: further custom labels, drawn right of the value axis. */
		public t I() {
			return items;
		}

		/** Legend position: the plain legend always sits below the chart. */
		public void a(com.talverex.teechart.i.c position) {
		}

		/** Axis labels' look: accepted and ignored. */
		public void A() {
		}

		public String getText() {
			return text;
		}

		public boolean isVisible() {
			return visible;
		}
	}

	/** The view angles. The stand-in draws flat: orthogonal, no rotation or elevation, zoom 100 %. */
	public static class Aspect {
		private boolean view3D = true;

		public void a(boolean view3D) {
			this.view3D = view3D;
		}

		public boolean r() {
			return view3D;
		}

		public boolean g() {
			return true;
		}

		public int a() {
			return 0;
		}

		public int b() {
			return 0;
		}

		public int m() {
			return 100;
		}
	}
}
