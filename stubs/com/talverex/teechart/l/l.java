// Plain stand-in for the renamed chart library com.talverex.teechart: a bubble series (z is the radius in value units).
package com.talverex.teechart.l;

import android.graphics.Paint;

import com.talverex.teechart.drawing.k;
import com.talverex.teechart.r;

public class l extends ec {
	public l(r chart) {
		super(chart);
	}

	/** Draws point index: a disc of radius z, nothing where z is 0. */
	@Override
	public void c(int index) {
		int radius = aD().i(A().b[index]);
		if (radius > 0) {
			k g = (k) y_2.H();
			g.paint.setStyle(Paint.Style.FILL);
			g.paint.setColor(pointColor(index));
			g.canvas.drawCircle(e(H.b[index]), f(G.b[index]), radius, g.paint);
		}
	}
}
