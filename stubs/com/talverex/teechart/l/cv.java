// Plain stand-in for the renamed chart library com.talverex.teechart: a line series, which can also be derived from another series.
package com.talverex.teechart.l;

import android.graphics.Paint;

import com.talverex.teechart.drawing.k;
import com.talverex.teechart.f.av;
import com.talverex.teechart.r;

public class cv extends ek {
	private cn source;

	public cv(r chart) {
		super(chart);
	}

	/** Sets the function deriving this series from its source (it passes the points through). */
	public void a(av function) {
	}

	/** Sets the series this one is derived from. */
	public void b(Object source) {
		this.source = (cn) source;
	}

	/** Takes a copy of labels as this series' point labels. */
	public void a(fc labels) {
		this.labels.clear();
		this.labels.addAll(labels);
	}

	/** Recalculates the points from the source: its points with their labels. */
	public void ai() {
		clear();
		for (int i = 0; i < source.ao(); i++) {
			add(source.H.b[i], source.G.b[i], source.labels.get(i), null);
		}
	}

	/** Draws point index: the line from the point before, then a dot. */
	@Override
	public void c(int index) {
		if (pen.h && index > 0 && !y(index - 1)) {
			k g = (k) y_2.H();
			g.paint.setStyle(Paint.Style.STROKE);
			g.paint.setStrokeWidth(pen.e_3);
			g.paint.setColor(getColor());
			g.canvas.drawLine(e(H.b[index - 1]), f(G.b[index - 1]), e(H.b[index]), f(G.b[index]), g.paint);
			g.paint.setStrokeWidth(1);
		}
		super.c(index);
	}
}
