// Plain stand-in for the renamed chart library com.talverex.teechart: a series drawn as an image per point.
package com.talverex.teechart.l;

import android.graphics.RectF;

import com.talverex.teechart.drawing.k;
import com.talverex.teechart.drawing.p;
import com.talverex.teechart.r;

/**
 * Draws the image it holds at each point (32 pixels square). With a painter, the image is reset
 * before each point and the painter hands the one for that point, if any.
 */
public class co extends ek {
	private static final int IMAGE_SIZE = 32;
	private final h brush = new h();
	private az painter;
	private p image;

	public co(r chart) {
		super(chart);
	}

	public void a(az painter) {
		this.painter = painter;
	}

	public void a(p image) {
		this.image = image;
	}

	/** The pointer (dots are not drawn; images are). */
	public h C() {
		return pointer;
	}

	/** Look of the images: accepted and ignored. */
	public void bg() {
	}

	@Override
	public void c(int index) {
		if (painter != null) {
			image = null;
			painter.a(this, index, brush);
		}
		if (image != null && image.bitmap != null) {
			k g = (k) y_2.H();
			float x = e(H.b[index]);
			float y = f(G.b[index]);
			g.canvas.drawBitmap(image.bitmap, null,
					new RectF(x - IMAGE_SIZE / 2, y - IMAGE_SIZE / 2, x + IMAGE_SIZE / 2, y + IMAGE_SIZE / 2), g.paint);
		}
	}
}
