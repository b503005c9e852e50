// Plain stand-in for the renamed chart library com.talverex.teechart (served by no registry): the chart view.
package com.talverex.teechart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.talverex.teechart.drawing.e;
import com.talverex.teechart.l.h;

import java.io.OutputStream;

/**
 * A View that draws its content {@link r} (series, axes, title, legend) plainly with Canvas.
 */
public class TChart extends View {
	private final r chart = new r();
	/** Panel, walls and other looks: accepted and ignored. */
	private final h decor = new h();

	public TChart(Context context) {
		super(context);
	}

	/** The content; series are created with it and add themselves to it. */
	public r r() {
		return chart;
	}

	/** The series list: {@code C().a()} removes all series. */
	public r C() {
		return chart;
	}

	/** The axes: {@code E().f()} the left (value) axis, {@code E().i()} the bottom axis. */
	public r E() {
		return chart;
	}

	/** The title. */
	public r.Text u() {
		return chart.title;
	}

	/** The legend: the titles of the visible series, drawn below the chart. */
	public r.Text t() {
		return chart.legend;
	}

	public r.Aspect A() {
		return chart.aspect;
	}

	public r.Aspect G() {
		return chart.aspect;
	}

	public h s() {
		return decor;
	}

	public h D() {
		return decor;
	}

	public h x() {
		return decor;
	}

	/** Sets the background colour. */
	public void a(e color) {
		chart.background = color.argb;
	}

	/** Redraws after the data changed. */
	public void l() {
		invalidate();
	}

	/** Export: {@code F().a().a().a(stream)} writes the chart as a PNG image. */
	public Export F() {
		return new Export();
	}

	/** The plain chart has no zoom or scroll, so a touch is left unhandled. */
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		chart.paint(canvas, getWidth(), getHeight());
	}

	public final class Export {
		public Export a() {
			return this;
		}

		/** Writes the drawing at the view's size (800 x 600 before it is laid out) as a PNG to stream. */
		public void a(OutputStream stream) {
			int width = getWidth() > 0 ? getWidth() : 800;
			int height = getHeight() > 0 ? getHeight() : 600;
			Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			chart.paint(new Canvas(image), width, height);
			image.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
	}
}
