/*
 * Draws a series whose points carry four error bars each, and extends the parent's value bounds
 * and hit-testing to cover them. Error lengths live in four arrays on the cache: d() and e() are
 * subtracted from and added to H, and g() and f() are subtracted from and added to G. c(int)
 * stores the point's pixel position and bar sizes in the shared state object, then paints the four
 * bars around super.c in an order chosen from y_2.G(). a(int,int) reuses that state and records
 * the click in lastPoint, which the segment tests compare against.
 */
package com.talverex.teechart.l;

import com.talverex.teechart.drawing.Point;

/**
 * Abstract Series class used in Chart series that allow error bars.
 * 
 */
public abstract class be extends eb{

	/**
	 * Created once by getCache; holds the four error arrays, their styles under a(), and the size
	 * settings that computeOffsets reads.
	 */
	private w cache;
	/**
	 * Scratch values for the point being drawn or tested: a and b are pixel x and y, d and e are
	 * bar widths, f is the index.
	 */
	private cm state;

	/**
	 * Set by a(int,int) before any segment test; intersectsH and intersectsV measure distance from
	 * it.
	 */
	private Point lastPoint;

	public be() {
		super(null);
		// Made here, so drawing, hit-testing and the bounds find them for points added either way.
		getCache();
		state = new cm();
	}

	/**
	 * Paints only when the style under cache.a().b() has h set and the e() error, converted by
	 * aC().i, exceeds u().i().
	 */
	private void tryRight() {
        com.talverex.teechart.b.c scaleX = aC();
        
		int x2 = scaleX.i(cache.e().b[state.f]);
		if (cache.a().b().h && u().i() < x2) {
			cache.a(state.f, cache.a().b());
			cache.a(state.a
					+ com.talverex.teechart.j.d.a(u()
							.i()), state.b,
					-(x2 - com.talverex.teechart.j.d
							.a(u().i())),
					state.d, com.talverex.teechart.j.d
							.a(al()), true);
		}
	}

	/**
	 * Paints only when the style under cache.a().c() has h set and the f() error, converted by
	 * aD().i, exceeds u().m().
	 */
	private void tryBottom() {
        com.talverex.teechart.b.c scaleY = aD();
        
		int y2 = scaleY.i(cache.f().b[state.f]);
		if (cache.a().c().h && u().m() < y2) {
			cache.a(state.f, cache.a().c());
			cache.a(state.a, state.b
					- com.talverex.teechart.j.d.a(u()
							.m()), y2
					- com.talverex.teechart.j.d
							.a(u().m()),
					state.e, com.talverex.teechart.j.d
							.a(al()), false);
		}
	}

	/**
	 * Same test as tryBottom, but for g() errors and the cache.a().d() style, with a negated
	 * height.
	 */
	private void tryTop() {
        com.talverex.teechart.b.c scaleY = aD();
        
        int y2 = scaleY.i(cache.g().b[state.f]);
		
		if (cache.a().d().h && u().m() < y2) {
			cache.a(state.f, cache.a().d());
			
			cache.a(state.a, state.b
					+ com.talverex.teechart.j.d.a(u()
							.m()),
					-(y2 - com.talverex.teechart.j.d
							.a(u().m())),
					state.e, com.talverex.teechart.j.d
							.a(al()), false);
		}
	}

	/**
	 * Sets bar widths d and e. A zero cache.i() uses u().i() and u().m() rounded. When cache.h()
	 * is bs.a, cache.i() is a percentage: 50 with u().i() of 8 gives 4. Otherwise cache.i() is
	 * used as is.
	 */
	private void computeOffsets() {
		if (cache.i() == 0) {
			state.d = com.talverex.teechart.j.d.a(u()
					.i());
			state.e = com.talverex.teechart.j.d.a(u()
					.m());
		} else {
			if ((cache.h() == bs.a)) {
				state.d = com.talverex.teechart.j.d.a(cache
						.i()
						* 1d
						* u().i() * 0.01d);
				state.e = com.talverex.teechart.j.d.a(cache
						.i()
						* 1d
						* u().m() * 0.01d);
			} else {
				state.d = cache.i();
				state.e = cache.i();
			}
		}
	}

	/**
	 * Both ends are projected through y_2.H() before the distance test. With no y_2 it reports no
	 * hit.
	 */
	private boolean intersectsH(int x0, int x1, int y, int size) {
		boolean result = false;

		if (y_2!=null) {
			com.talverex.teechart.drawing.k g = (com.talverex.teechart.drawing.k) y_2.H();
			Point a = g.c(x0, y, al());
			Point b = g.c(x1, y, al());

			result = com.talverex.teechart.drawing.k.a(lastPoint, a, b, size);
		}

		return result;
	}

	/**
	 * super.c(state.f) paints the point between the bars, so the bars called later paint over
	 * those called earlier. Only the left/right order and the top/bottom order change.
	 */
	private void placeLabels(boolean btop, boolean bleft) {
		if (btop) {
			tryLeft();
			if (bleft) {
				tryBottom();
				super.c(state.f);
				tryTop();
			} else {
				tryTop();
				super.c(state.f);
				tryBottom();
			}
			tryRight();
		} else {
			tryRight();
			if (bleft) {
				tryBottom();
				super.c(state.f);
				tryTop();
			} else {
				tryTop();
				super.c(state.f);
				tryBottom();
			}
			tryLeft();
		}
	}

	private boolean intersectsV(int x, int y0, int y1, int size) {
		boolean result = false;

		if (y_2!=null) {
			com.talverex.teechart.drawing.k g = (com.talverex.teechart.drawing.k) y_2.H();
			Point a = g.c(x, y0, al());
			Point b = g.c(x, y1, al());

			result = com.talverex.teechart.drawing.k.a(lastPoint, a, b, size);
		}

		return result;
	}

	/**
	 * Computes the extreme value of the data including the error bars
	 * 
	 * @param bmin
	 *            Decides if the minimum (values minus errors) or the maximum
	 *            (values plus errors) is computed
	 * @param bx
	 *            Decides if the computation is for the Horizontal or Vertical
	 *            part of the error bars
	 * @return The minimum or maximum value
	 */
	private double bound(boolean bmin, boolean bx) {
		// Points for which y(t) is true are skipped. When every point is skipped, or there are
		// none, 0 is returned. For example, a maximum over G of 5 and 10 with f() of 1 and 3 gives
		// 6, then 13.
		Double result = 0d;
		double value = 0d;
		boolean first = true;

		for (int t = 0; t < ao(); t++) {

			if (!y(t)) {
				if (bmin) {
					if (bx) {
						value = H.b[t]
								- cache.d().b[t];
					} else {
						value = G.b[t]
								- cache.g().b[t];
					}
				} else {
					if (bx) {
						value = H.b[t]
								+ cache.e().b[t];
					} else {
						value = G.b[t]
								+ cache.f().b[t];
					}
				}

				if (first) {
					result = Double.valueOf(value);
					first = false;
				} else {
					if (bmin) {
						// An infinite running extreme is replaced by the next value instead of
						// being compared with it.
						if (result.compareTo(Double.valueOf(Double.NEGATIVE_INFINITY)) == 0) {
							result = Double.valueOf(value);
						} else {
							result = Double.valueOf(Math.min(result.doubleValue(), value));
						}
					} else {
						if (result.compareTo(Double.valueOf(Double.POSITIVE_INFINITY)) == 0) {
							result = Double.valueOf(value);
						} else {
							result = Math.max(result.doubleValue(), value);
						}
					}
				}
			}
		}

		return result.doubleValue();
	}

	/**
	 * Creates the cache on first use, so callers never see null after the constructor.
	 */
	private w getCache() {
		if (cache == null) {
			cache = new w(this);
		}
		return cache;
	}

	/**
	 * Mirror of tryRight for d() errors and the cache.a().a() style, starting u().i() to the left
	 * of the point.
	 */
	private void tryLeft() {
        com.talverex.teechart.b.c scaleX = aC();
        
		int x2 = scaleX.i(cache.d().b[state.f]);
		if (cache.a().a().h && u().i() < x2) {
			cache.a(state.f, cache.a().a());
			cache.a(state.a
					- com.talverex.teechart.j.d.a(u()
							.i()), state.b, x2
					- com.talverex.teechart.j.d
							.a(u().i()),
					state.d, com.talverex.teechart.j.d
							.a(al()), true);
		}
	}

	/**
	 * If the parent finds no point, the error bars of points Z to aa are tested. aa is clamped to
	 * ao()-1. The first index whose bar is hit is returned, otherwise -1.
	 */
	@Override
	public final int a(int x, int y) {
		int result = super.a(x, y);
		if (result == -1) {
			if (Z >= 0 && aa >= 0) {

				lastPoint = new Point(x, y);

				int last = Math.min(aa, ao() - 1);

				computeOffsets();

				// Bars are checked in the order f(), g(), d(), e(). Each is skipped when its error
				// is not above zero or its style's h is off. For each bar the cap segment is
				// checked first, then the stem.
				for (int i = Z; i <= last; i++) {
					// get the point
					state.a = e(av().b[i]);
					state.b = f(aw().b[i]);
					state.f = i;

					boolean bfound = false;
					// Do the hit testing for the errorbars

					// Up
					double ey = cache.f().b[state.f];
					if (ey > 0d) {
						if (cache.a().c().h) {
							Double extendedX = Double
									.valueOf(state.a
											- state.d);
							int pixelX = state.a
									+ state.d;
							int pixelY = f(aw().b[state.f]
									+ ey);
							if (intersectsH(extendedX.intValue(), pixelX,
									pixelY, cache.a().c().e_3)) {
								bfound = true;
							} else {
								extendedX = Double
										.valueOf(state.a);
								int pixelY0 = state.b
										- u().m();
								pixelY = f(ey
										+ aw().b[state.f]);

								if (intersectsV(extendedX.intValue(), pixelY0,
										pixelY, cache.a().c().e_3)) {
									bfound = true;
								}
							}
						}
					}
					// Down
					if (!bfound) {
						ey = cache.g().b[state.f];
						if (ey > 0d) {
							if (cache.a().d().h) {
								Double extendedX = Double
										.valueOf(state.a
												- state.d);
								int pixelX = state.a
										+ state.d;
								int pixelY = f(aw().b[state.f]
										- ey);
								if (intersectsH(extendedX.intValue(), pixelX,
										pixelY, cache.a().d().e_3)) {
									bfound = true;
								} else {
									extendedX = Double
											.valueOf(state.a);
									int pixelY0 = state.b
											+ u().m();
									pixelY = f(aw().b[state.f]
											- ey);

									if (intersectsV(extendedX.intValue(),
											pixelY0, pixelY, cache.a()
													.d().e_3)) {
										bfound = true;
									}
								}
							}
						}
					}
					// Left
					if (!bfound) {
						ey = cache.d().b[state.f];
						if (ey > 0d) {
							if (cache.a().a().h) {
								Double toPixelX = Double
										.valueOf(state.a
												- u().i());
								int pixelX0 = e(av().b[state.f]
										- ey);
								int pixelY = state.b;

								if (intersectsH(toPixelX.intValue(), pixelX0,
										pixelY, cache.a().a().e_3)) {
									bfound = true;
								} else {
									int pixelX = e(av().b[state.f]
											- ey);
									pixelX0 = state.b
											- state.e;
									pixelY = state.b
											+ state.e;
									if (intersectsV(pixelX, pixelX0, pixelY,
											cache.a().a().e_3)) {
										bfound = true;
									}
								}
							}
						}
					}
					// Right
					if (!bfound) {
						ey = cache.e().b[state.f];
						if (ey > 0d) {
							if (cache.a().b().h) {
								Double toPixelX = Double
										.valueOf(state.a
												+ u().i());
								int pixelX0 = e(av().b[state.f]
										+ ey);
								int pixelY = state.b;

								if (intersectsH(toPixelX.intValue(), pixelX0,
										pixelY, cache.a().b().e_3)) {
									bfound = true;
								} else {
									int pixelX = e(ey
											+ av().b[state.f]);
									pixelX0 = state.b
											- state.e;
									pixelY = state.b
											+ state.e;

									if (intersectsV(pixelX, pixelX0, pixelY,
											cache.a().b().e_3)) {
										bfound = true;
									}
								}
							}
						}
					}
					if (bfound) {
						return i;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Adds itemIndex points, so zero or a negative count adds none. x starts at st.a and steps by
	 * st.b. The four k values are assigned before each add, e.g. itemIndex 10 and ev.a() of 5 give
	 * 10/25 = 0.4 for d() and e().
	 */
	@Override
	protected final void b(int itemIndex) {

		ev st = w(itemIndex);

		for (int t = 1;t<= itemIndex; t++) {
			double x = st.a;
			double y = com.talverex.teechart.j.d
					.a(st.e
							* ev.a());

			double xx = itemIndex
					/ (20.0 + ev.a());
			double xy = itemIndex
					/ (20.0 + ev.a());
			double yx = st.e
					/ (20.0 + ev.a());
			double yy = st.e
					/ (20.0 + ev.a());

			com.talverex.teechart.drawing.e pen = com.talverex.teechart.j.d.b();

			getCache().d().k = xx;
			getCache().e().k = xy;
			getCache().f().k = yx;
			getCache().g().k = yy;

			a(x, y, "", pen);

			st.a += st.b;
		}
	}

	/**
	 * Largest G plus its f() error, for all points not skipped.
	 */
	@Override
	public final double c() {
		return bound(false, false);
	}

	@Override
	public final void c(int index) {
		// Guards against a call that reaches this method while state is still null.
		if (state == null) {
			state = new cm();
		}

		state.a = com.talverex.teechart.j.d.a((e(av().b[index])));
		state.b = com.talverex.teechart.j.d.a((f(aw().b[index])));
		computeOffsets();
		state.f = index;
		// When y_2.G().g() is set or r() is clear, a fixed order is used. Otherwise a() and b()
		// modulo 360 pick the order: a() of 200 and b() of 100 give placeLabels(false, true).
		if (y_2.G().g() || !y_2.G().r()) {
			placeLabels(true, false);
		} else if (y_2.G().a() % 360 <= 180) {
			if (y_2.G().b() % 360 <= 90) {
				placeLabels(false, true);
			} else if (y_2.G().b() % 360 <= 180) {
				placeLabels(true, true);
			} else if (y_2.G().b() % 360 > 270) {
				placeLabels(false, false);
			} else {
				placeLabels(true, false);
			}
		} else {
			if (y_2.G().b() % 360 <= 90) {
				placeLabels(true, true);
			} else if (y_2.G().b() % 360 <= 180) {
				placeLabels(false, true);
			} else if (y_2.G().b() % 360 <= 270) {
				placeLabels(false, false);
			} else {
				placeLabels(true, false);
			}
		}

	}
	
	/**
	 * Smallest G minus its g() error.
	 */
	@Override
	public final double d() {
		return bound(true, false);
	}
	
	/**
	 * Largest H plus its e() error.
	 */
	@Override
	public final double e() {
		return bound(false, true);
	}
	
	/**
	 * Smallest H minus its d() error.
	 */
	@Override
	public final double f() {
		return bound(true, true);
	}

	/**
	 * The name comes from the a_2.b lookup for the "GalleryErrorPoint" key.
	 */
	@Override
	public final String g() {
		return com.talverex.teechart.h.a_2.b("GalleryErrorPoint");
	}
}
