// Plain stand-in for the renamed chart library com.talverex.teechart: an image drawn at a point.
package com.talverex.teechart.drawing;

import android.graphics.Bitmap;

public class p {
	public final Bitmap bitmap;

	public p(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
