// Plain stand-in for the renamed chart library com.talverex.teechart: a bar series.
package com.talverex.teechart.l;

import android.graphics.Paint;

import com.talverex.teechart.drawing.k;
import com.talverex.teechart.r;

public class e extends ek {
	public e(r chart) {
		super(chart);
	}

	/** Draws point index: a bar from 0 to its value, 0.6 of an x step wide. */
	@Override
	public void c(int index) {
		k g = (k) y_2.H();
		int x = e(H.b[index]);
		float half = Math.max(2, aC().i(1) * 0.3f);
		g.paint.setStyle(Paint.Style.FILL);
		g.paint.setColor(pointColor(index));
		g.canvas.drawRect(x - half, Math.min(f(G.b[index]), f(0)), x + half, Math.max(f(G.b[index]), f(0)), g.paint);
	}
}
