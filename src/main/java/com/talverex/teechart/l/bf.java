/*
 * Draws error bars around each item of a 3D point series and widens hit testing and value ranges
 * to include them. There are six bars, two along each of X, Y and Z. c(int) fills the shared cm in
 * field b with the item's position, bar-end sizes and index. It then picks a drawing order from
 * the chart's two view angles and runs the private a(boolean, boolean, boolean), which interleaves
 * the six bar routines with super.c. The hit test a(int, int) reuses those cm fields and stores
 * the tested Point in field c for the segment testers.
 */
package com.talverex.teechart.l;

import com.talverex.teechart.drawing.Point;

public abstract class bf extends ec {
    /**
     * Per-item values shared by drawing and hit testing: a, b and c hold the item's x, y and depth
     * positions, d and e the bar-end sizes set by M(), and f the item index. It is created only in
     * c(int).
     */
    private cm b;

    /**
     * Holds the six per-point value lists (b() to g()) and the per-bar settings reached through
     * a(). It is created by u(), which only a(r) calls, so the other methods that read it directly
     * depend on that call having run.
     */
    private x a;

    /**
     * Position under test in a(int, int), read by the two private segment testers.
     */
    private Point c;

    /**
     * Creates a new instance.
     */
    public bf() {
        super();
        m().a(false);
    }

    /**
     * Draws the upper Y error bar of the current item.
     */
    private void C() {
        com.talverex.teechart.b.c axis;
        fo errValues;
        int errPrev;
        axis = this.aD();
        errValues = this.a.f();
        // The upper value for this item goes through the vertical axis aD's i method, and the
        // resulting int is compared with l().m().
        errPrev = axis.i(errValues.b[this.b.f]);

        // The bar is drawn only when its setting's flag h is on and errPrev exceeds l().m(), so a
        // short bar is skipped. It starts l().m() above the centre, and its length is errPrev
        // minus that same amount: with m() at 4 and errPrev at 10 the third argument is 6.
        if ((this.a.a().c().h) && (l().m() < errPrev)) {
            this.a.a(this.b.f, this.a.a().c());
            this.a.a(this.b.a, this.b.b - com.talverex.teechart.j.d.a(l().m()), errPrev - com.talverex.teechart.j.d.a(
          l().m()), this.b.e, this.b.c, false);
        }
    }

    /**
     * Draws the lower Y error bar of the current item.
     */
    private void D() {
        com.talverex.teechart.b.c axis;
        fo errValues;
        int errNext;
        axis = this.aD();
        errValues = this.a.g();
        errNext = axis.i(errValues.b[this.b.f]);

        if ((this.a.a().d().h) && (l().m() < errNext)) {
            this.a.a(this.b.f, this.a.a().d());
            // Mirrors C(). It starts below the centre and passes a negated length, so the same
            // call extends to the opposite side.
            this.a.a(this.b.a, this.b.b + com.talverex.teechart.j.d.a(l().m()),
          -(errNext - com.talverex.teechart.j.d.a(l().m())), this.b.e, this.b.c, false);
        }
    }

    /**
     * Draws the lower Z error bar of the current item.
     */
    private void E() {
        com.talverex.teechart.b.y axis;
        fo errValues;
        int errPrev;

        axis = y_2.K().j();

        errValues = this.a.b();
        errPrev = axis.i(errValues.b[this.b.f]);
        // delta is the depth span am() minus ak(). It acts both as the threshold errPrev must pass
        // and as the offset from the centre depth b.c where the bar starts.
        int delta = this.am() - this.ak();

        if ((this.a.a().e().h) && (delta < errPrev)) {
            this.a.a(this.b.f, this.a.a().e());
            // Starts at b.c minus delta with length errPrev minus delta. I() uses b.c plus delta
            // and a negated length instead.
            this.a.a(this.b.a, this.b.b, this.b.c - delta,
          errPrev - delta, this.b.e);
        }
    }

    /**
     * Draws the upper Z error bar of the current item.
     */
    private void I() {
        com.talverex.teechart.b.y axis;
        fo errValues;
        int errPrev;

        axis = y_2.K().j();

        errValues = this.a.c();
        errPrev = axis.i(errValues.b[this.b.f]);
        int delta = this.am() - this.ak();

        if ((this.a.a().f().h) && (delta < errPrev)) {
            this.a.a(this.b.f, this.a.a().f());
            this.a.a(this.b.a, this.b.b, this.b.c + delta,
          -(errPrev - delta), this.b.e);
        }
    }

    /**
     * Determines the sizes of the error bar ends.
     */
    private void M() {
        // Zero in i() makes the bar ends match l().i() and l().m(). Otherwise bs.a treats i() as a
        // percentage of those sizes, and any other mode uses it directly. Example: i() of 50 with
        // l().i() of 8 gives d = (int)(50 * 8 * 0.01) = 4.
        if (this.a.i() == 0) {
            this.b.d = com.talverex.teechart.j.d.a(l().i());
            this.b.e = com.talverex.teechart.j.d.a(l().m());
        } else {
            if (this.a.h() == bs.a) {
                this.b.d = (int)(this.a.i() * 1.0 * l().i() * 0.01);
                this.b.e = (int)(this.a.i() * 1.0 * l().m() * 0.01);
            } else {
                this.b.d = this.a.i();
                this.b.e = this.a.i();
            }
        }
    }

    /**
     * <p>
     * Returns the index of the point at the given position, also testing
     * its error bars when the inherited test finds none.
     * </p>
     *
     * @param x int
     * @param y int
     * @return int
     *
     */
    @Override
    public final int a(final int x, final int y) {
        final int defResult = super.a(x, y);
        int result;
        boolean resultB;

        result = defResult;
        // Error bars are scanned only when the inherited test returns -1 and both Z and aa are
        // non-negative.
        if ((result == -1) && (Z >= 0) && (aa >= 0)) {
            this.c = new Point(x, y);

            // Clamped to ao() - 1 so the scan never reads past the last stored item.
            final int last = Math.min(aa, ao() - 1);
            // Refreshes d and e before any segment test reads them.
            M();

            // Fills the shared cm as c(int) does, but without the j.d.a wrapping.
            for (int cury = Z; cury <= last; cury++) {
                this.b.a = e(av().b[cury]);
                this.b.b = f(aw().b[cury]);
                this.b.c = a(cury);
                this.b.f = cury;

                // The bars are tried in a fixed order: upper Y, lower Y, left X, right X, then the
                // two Z bars. Each later test runs only if all earlier ones missed, and the first
                // hit ends the scan with this item's index.
                resultB = false;
                double values;
                int lastPoint, firstPoint;

                values = this.a.f().b[this.b.f];
                // A value of zero or less skips the bar. The horizontal cap spanning b.a ± d at
                // height y + value is tested first, then the vertical stem from b.b - l().m() up
                // to that height.
                if ((values > 0) && (this.a.a().c().h)) {
                    lastPoint = this.b.a - this.b.d;
                    firstPoint = this.b.a + this.b.d;
                    resultB = a(lastPoint, firstPoint, f(aw().b[this.b.f] + values), this.a.a().c().e_3);
                    if (!resultB) {
                        lastPoint = this.b.a;
                        firstPoint = this.b.b - l().m();
                        resultB = b(lastPoint, firstPoint, f(values + aw().b[this.b.f]), this.a.a().c().e_3);
                    }
                }

                if (!resultB) {
                    values = this.a.g().b[this.b.f];
                    // Same as the upper bar, but at y minus the value and with the stem starting
                    // below the centre.
                    if ((values > 0) && (this.a.a().d().h)) {
                        lastPoint = this.b.a - this.b.d;
                        firstPoint = this.b.a + this.b.d;
                        resultB = a(lastPoint, firstPoint, f(aw().b[this.b.f] - values), this.a.a().d().e_3);
                        if (!resultB) {
                            lastPoint = this.b.a;
                            firstPoint = this.b.b + l().m();
                            resultB = b(lastPoint, firstPoint, f(aw().b[this.b.f] - values), this.a.a().d().e_3);
                        }
                    }
                }

                if (!resultB) {
                    values = this.a.d().b[this.b.f];
                    // Horizontal bars swap the order: the stem from the point's edge b.a - l().i()
                    // to the error x is tested first, then the vertical cap spanning b.b ± e at
                    // that x.
                    if ((values > 0) && (this.a.a().a().h)) {
                        lastPoint = this.b.a - l().i();
                        resultB = a(lastPoint, e(av().b[this.b.f] - values), this.b.b, this.a.a().a().e_3);

                        if (!resultB) {
                            resultB = b(e(av().b[this.b.f] - values), this.b.b - this.b.e, this.b.b + this.b.e, this.a.a().a().e_3);
                        }
                    }
                }

                if (!resultB) {
                    values = this.a.e().b[this.b.f];
                    if ((values > 0) && (this.a.a().b().h)) {
                        lastPoint = this.b.a + l().i();
                        resultB = a(lastPoint, e(av().b[this.b.f] + values), this.b.b, this.a.a().b().e_3);

                        if (!resultB) {
                            resultB = b(e(values + av().b[this.b.f]), this.b.b - this.b.e, this.b.b + this.b.e, this.a.a().b().e_3);
                        }
                    }
                }

                if (!resultB) {
                    values = this.a.b().b[this.b.f];
                    // Z bars build screen Points with g.c from x, y and depth. Points 0 and 1 span
                    // the stem from delta to axisPos past b.c, and points 2 and 3 span the cap
                    // across y ± e at depth axisPos. k.a checks this.c against each pair using the
                    // bar's e_3.
                    if ((y_2 != null) && (values > 0) && (this.a.a().e().h)) {
                        int axisPos = y_2.K().j().i(values);
                        final com.talverex.teechart.drawing.k g = (com.talverex.teechart.drawing.k)y_2.H();
                        final Point[] xyPoints = new Point[4];
                        xyPoints[0] = g.c(this.b.a, this.b.b, this.b.c + (this.am() - this.ak()));
                        xyPoints[1] = g.c(this.b.a, this.b.b, this.b.c + axisPos);
                        xyPoints[2] = g.c(this.b.a, this.b.b - this.b.e, this.b.c + axisPos);
                        xyPoints[3] = g.c(this.b.a, this.b.b + this.b.e, axisPos + this.b.c);

                        resultB = com.talverex.teechart.drawing.k.a(this.c, xyPoints[0], xyPoints[1], this.a.a().e().e_3);
                        if (!resultB) {
                            resultB = com.talverex.teechart.drawing.k.a(this.c, xyPoints[2], xyPoints[3], this.a.a().e().e_3);
                        }
                    }
                }

                if (!resultB) {
                    values = this.a.c().b[this.b.f];
                    // Same as the previous Z test, but with every depth offset subtracted from
                    // b.c.
                    if ((y_2 != null) && (values > 0) && (this.a.a().f().h)) {
                        int axisPos = y_2.K().j().i(values);
                        final com.talverex.teechart.drawing.k g = (com.talverex.teechart.drawing.k)y_2.H();
                        final Point[] xyPoints = new Point[4];
                        xyPoints[0] = g.c(this.b.a, this.b.b, this.b.c - (this.am() - this.ak()));
                        xyPoints[1] = g.c(this.b.a, this.b.b, this.b.c - axisPos);
                        xyPoints[2] = g.c(this.b.a, this.b.b - this.b.e, this.b.c - axisPos);
                        xyPoints[3] = g.c(this.b.a, this.b.b + this.b.e, this.b.c - axisPos);

                        resultB = com.talverex.teechart.drawing.k.a(this.c, xyPoints[0], xyPoints[1], this.a.a().f().e_3);
                        if (!resultB) {
                            resultB = com.talverex.teechart.drawing.k.a(this.c, xyPoints[2], xyPoints[3], this.a.a().f().e_3);
                        }
                    }
                }

                // When nothing matched, result keeps the inherited -1.
                if (resultB) {
                    result = cury;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Tests the hit point against the line between two x positions at height lim.
     */
    private boolean a(final int top, final int down, final int lim, final int sensitivity) {
        boolean result;
        Point first;
        Point last;

        // Without y_2 no Points can be built, so this reports no hit.
        if (y_2 != null) {
            final com.talverex.teechart.drawing.k g = (com.talverex.teechart.drawing.k)y_2.H();
            // Both ends use this item's depth b.c. top and down are the x positions and lim the
            // shared height.
            first = g.c(top, lim, this.b.c);
            last = g.c(down, lim, this.b.c);

            result = com.talverex.teechart.drawing.k.a(this.c, first, last, sensitivity);
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Tests the hit point against the line at x position left between two heights.
     */
    private boolean b(final int left, final int right, final int lim, final int sensitivity) {
        boolean result;
        Point first;
        Point last;

        if (y_2 != null) {
            final com.talverex.teechart.drawing.k g = (com.talverex.teechart.drawing.k)y_2.H();

            // left is the x position for both ends. right and lim are the two heights the segment
            // runs between.
            first = g.c(left, right, this.b.c);
            last = g.c(left, lim, this.b.c);

            result = com.talverex.teechart.drawing.k.a(this.c, first, last, sensitivity);
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Returns the error settings, creating them on first use.
     */
    private x u() {
        if (this.a == null) {
            this.a = new x(this);
        }

        return this.a;
    }

    /**
     * <p>
     * Adds the given number of sample points, sizing their error values.
     * </p>
     *
     * @param aCount int
     *
     */
    @Override
    protected final void b(final int aCount) {
        ev data;

        // data.a advances by data.b once per added point.
        data = w(aCount);

        // Both factors come from y_2.G().m() read as a percentage, and one is the reciprocal of
        // the other. With m() of 200, y3dgf is 2.0 and x3dgf is 0.5, so Y error scales double
        // while the two Z ones halve.
        final double x3dgf = 1 / (y_2.G().m() / 100.0);
        final double y3dgf = y_2.G().m() / 100.0;
        for (int counter = 1; counter <= aCount; counter++) {
            // Each pass sets the k field of all six lists to aCount over 20 plus a fresh ev.b()
            // result. The Y lists are scaled by y3dgf and the Z lists by x3dgf.
            this.a.d().k = aCount / (20.0 + ev.b());
            this.a.e().k = aCount / (20.0 + ev.b());
            this.a.f().k = aCount / (20.0 + ev.b()) * y3dgf;
            this.a.g().k = aCount / (20.0 + ev.b()) * y3dgf;
            this.a.b().k = aCount / (20.0 + ev.b()) * x3dgf;
            this.a.c().k = aCount / (20.0 + ev.b()) * x3dgf;
            final double yValue = aCount * ev.a();
            final double zValue = ev.a() * aCount;
            // ao() grows with each add, so each new point takes the next integer x.
            final double xValue = ao();

            com.talverex.teechart.drawing.e color = com.talverex.teechart.j.d.b();
            
            a(xValue, yValue, zValue, "", color);
            
            data.a = data.a + data.b;
        }
    }

    /**
     * Returns the maximum x value for the error bars.
     *
     * @return double
     *
     */
    @Override
    public final double e() {
        // false asks the helper for the largest value plus its error; the bk constant selects
        // which value and error lists are read.
        return a(false, bk.a);
    }

    /**
     * Returns the maximum y value for the error bars.
     *
     * @return double
     *
     */
    @Override
	public final double c() {
        return a(false, bk.b);
    }

    /**
     * Returns the maximum z value for the error bars.
     *
     * @return double
     *
     */
    @Override
    public final double p() {
        return a(false, bk.c);
    }

    /**
     * Returns the minimum x value for the error bars.
     *
     * @return double
     *
     */
    @Override
    public final double f() {
        // true asks the helper for the smallest value minus its error.
        return a(true, bk.a);
    }

    /**
     * Returns the minimum y value for the error bars.
     *
     * @return double
     *
     */
    @Override
	public final double d() {
        return a(true, bk.b);
    }

    /**
     * Returns the minimum z value for the error bars.
     *
     * @return double
     *
     */
    @Override
    public final double q() {
        return a(true, bk.c);
    }

    /**
     * Returns the lowest or highest value, including its error, along the given dimension.
     */
    private double a(final boolean minimum, final bk ci) {
        double value;
        boolean first;
        Double result;

        // The first counted item seeds result, so an empty or fully skipped series returns 0.
        first = true;;
        result = value = 0;
        for (int counter = 0; counter < ao(); counter++) {
            // Items for which y(counter) is true are skipped unless n() equals fl.c.
            if (!(y(counter)) || (n() == fl.c)) {
                if (minimum) {
                    // ci.c() selects the lists: 0 reads H with d() and e(), 1 reads G with g() and
                    // f(), and 2 reads A() with b() and c(). Any other code leaves value as it
                    // was.
                    switch (ci.c()) {
                    case 0:
                    	value=H.b[counter] - this.a.d().b[counter];
                        break;
                    case 1:
                        value = G.b[counter] - this.a.g().b[counter];
                        break;
                    case 2:
                        value = A().b[counter] - this.a.b().b[counter];
                        break;
                    }
                } else {
                    switch (ci.c()) {
                    case 0:
                    	value=H.b[counter] + this.a.e().b[counter];
                        break;
                    case 1:
                    	value = G.b[counter] + this.a.f().b[counter];
                        break;
                    case 2:
                        value = A().b[counter] + this.a.c().b[counter];
                        break;
                    }
                }

                if (first) {
                    result = value;
                    first = false;
                } else {
                    if (minimum) {
						// An infinite seed is replaced by the next value rather than kept by min
						// or max. For a minimum, a seed of negative infinity followed by 3 gives
						// 3.
						if (result.compareTo(Double.NEGATIVE_INFINITY) == 0) {
							result = value;
						}
						else
							result = Math.min(result, value);
                    } else {
						if (result.compareTo(Double.POSITIVE_INFINITY) == 0) {
							result = value;
						}
						else
							result = Math.max(result, value);
					}
                }
            }
        }

        return result;
    }

    @Override
    public final void a(final com.talverex.teechart.r iChart) {
        // u() makes sure the settings object exists; iChart is then stored in it and in its a()
        // before it is passed up.
        this.u().y_2 = iChart;
        this.u().a().a = iChart;
        super.a(iChart);
    }

    /**
     * Draws the error bars and the item in an order that depends on the view angles.
     */
    private void a(final boolean isOnTopSurface, final boolean isOnLeftSurface, final boolean isOnBottomSurface) {
        // With isOnTopSurface the left X bar comes first and the right X bar last; otherwise the
        // order is reversed. isOnLeftSurface puts upper Y before lower Y, and isOnBottomSurface
        // puts lower Z before the item and upper Z after. super.c always runs fourth of seven,
        // after one bar from each direction.
        if (isOnTopSurface) {
            x();

            if (isOnLeftSurface) {
                C();
                if (isOnBottomSurface) {
                    E();
                    super.c(this.b.f);
                    I();
                } else {
                    I();
                    super.c(this.b.f);
                    E();
                }
                D();
            } else {
                D();
                if (isOnBottomSurface) {
                    E();
                    super.c(this.b.f);
                    I();
                } else {
                    I();
                    super.c(this.b.f);
                    E();
                }
                C();
            }
            y();
        } else {
            y();

            if (isOnLeftSurface) {
                C();
                if (isOnBottomSurface) {
                    E();
                    super.c(this.b.f);
                    I();
                } else {
                    I();
                    super.c(this.b.f);
                    E();
                }
                D();
            } else {
                D();
                if (isOnBottomSurface) {
                    E();
                    super.c(this.b.f);
                    I();
                } else {
                    I();
                    super.c(this.b.f);
                    E();
                }
                C();
            }
            x();
        }
    }

    @Override
    public final void c(final int valueIndex) {
        // Created on the first draw and reused for every later item.
        if (this.b == null) {
            this.b = new cm();
        }

        // Positions pass through j.d.a before they are stored, unlike in the hit test.
        this.b.a = com.talverex.teechart.j.d.a(e(av().b[valueIndex]));
        this.b.b = com.talverex.teechart.j.d.a(f(aw().b[valueIndex]));
        this.b.c = com.talverex.teechart.j.d.a(a(valueIndex));

        d(valueIndex);
        this.M();
        // f must be set before the bar routines run, because each reads its per-point value at
        // b.f.
        this.b.f = valueIndex;

        // When G().g() is true or G().r() is false, one fixed order is used. Otherwise the angles
        // a() and b(), each taken modulo 360, fall into four bands each, choosing one of sixteen
        // orders. Example: a() of 100 and b() of 200 land in the (90, 180] and (180, 270] bands,
        // giving a(true, false, false). A negative angle keeps a negative remainder and so falls
        // into the first band.
        if ((y_2.G().g())  || (!y_2.G().r())) {
            this.a(true, false, false);
        } else {
            if ((y_2.G().a() % 360) <= 90) {
                if ((y_2.G().b() % 360) <= 90) {
                    this.a(false, true, false);
                } else if ((y_2.G().b() % 360) <= 180) {
                    this.a(true, true, true);
                } else if ((y_2.G().b() % 360) <= 270) {
                    this.a(true, false, true);
                } else {
                    this.a(false, false, false);
                }
            } else if ((y_2.G().a() % 360) <= 180) {
                if ((y_2.G().b() % 360) <= 90) {
                    this.a(false, true, true);
                    // These returns end the method just as the else-if chains in the other bands
                    // do.
                    return;
                }

                if ((y_2.G().b() % 360) <= 180) {
                    this.a(true, true, false);
                    return;
                }

                if ((y_2.G().b() % 360) <= 270) {
                    this.a(true, false, false);
                    return;
                }

                this.a(false, false, true);
            } else if ((y_2.G().a() % 360) <= 270) {
                if ((y_2.G().b() % 360) <= 90) {
                    this.a(true, true, true);
                } else if ((y_2.G().b() % 360) <= 180) {
                    this.a(false, true, false);
                } else if ((y_2.G().b() % 360) <= 270) {
                    this.a(false, false, false);
                } else {
                    this.a(true, false, true);
                }
            } else {
                if ((y_2.G().b() % 360) <= 90) {
                    this.a(true, true, false);
                    return;
                }

                if ((y_2.G().b() % 360) <= 180) {
                    this.a(false, true, true);
                    return;
                }

                if ((y_2.G().b() % 360) <= 270) {
                    this.a(false, false, true);
                    return;
                }

                this.a(true, false, false);
            }
        }
    }

    /**
     * Draws the left X error bar of the current item.
     */
    private void x() {
        com.talverex.teechart.b.c axis;
        fo errValues;
        int errNext;
        axis = this.aC();
        errValues = this.a.d();
        errNext = axis.i(errValues.b[this.b.f]);

        // Horizontal counterpart of C(): it uses the horizontal axis aC, the threshold l().i(),
        // the end size d and true as the last argument.
        if ((this.a.a().a().h) && (l().i() < errNext)) {
            this.a.a(this.b.f, this.a.a().a());
            this.a.a(this.b.a - com.talverex.teechart.j.d.a(l().i()), this.b.b, errNext - com.talverex.teechart.j.d.a(
          l().i()), this.b.d, this.b.c, true);
        }
    }

    /**
     * Draws the right X error bar of the current item.
     */
    private void y() {
        com.talverex.teechart.b.c axis;
        fo errValues;
        int errNext;
        axis = this.aC();
        errValues = this.a.e();
        errNext = axis.i(errValues.b[this.b.f]);

        if ((this.a.a().b().h) && (l().i() < errNext)) {
            this.a.a(this.b.f, this.a.a().b());
            // Starts right of the centre and passes a negated length, mirroring x().
            this.a.a(this.b.a + com.talverex.teechart.j.d.a(l().i()),
          this.b.b, -(errNext - com.talverex.teechart.j.d.a(l().i())), this.b.d, this.b.c, true);
        }
    }

    /**
     * Returns the gallery description string.
     *
     * @return String
     *
     */
    @Override
    public final String g() {
        // Returns the text looked up by the key GalleryErrorPoint3D through h.a_2.b.
        return com.talverex.teechart.h.a_2.b("GalleryErrorPoint3D");
    }

}
