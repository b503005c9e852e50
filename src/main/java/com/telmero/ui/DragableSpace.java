/*
 * Pages are children measured to the space's own size and laid out left to right, so page n starts
 * at n times the width. Touches reach the pages until onInterceptTouchEvent sees a drag;
 * onTouchEvent then moves the scroll position with the finger and, on release, picks a page for
 * snapToPage. snapToPage starts a Scroller animation that computeScroll plays frame by frame, and
 * it updates currentPage and the listener at once. currentPage, lastMotionX and dragging are
 * shared by the touch handlers.
 */
package com.telmero.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Horizontal pager: its children are pages of its own size laid side by side. A drag moves the
 * pages with the finger; on release a fling goes to the next or previous page, otherwise the space
 * snaps to the page that shows most. Pages are numbered from 0.
 */
public class DragableSpace extends ViewGroup {

    /** Fling speed, in pixels per second, that turns the page. */
    private static final int SNAP_VELOCITY = 1000;

    /**
     * Drives the animated snap; computeScroll reads its position on each redraw.
     */
    private final Scroller scroller;
    private final int touchSlop;
    private VelocityTracker velocityTracker;
    /**
     * X of the last event seen; the next move scrolls by the difference.
     */
    private float lastMotionX;
    /**
     * True while this view owns the gesture, and returned from onInterceptTouchEvent.
     */
    private boolean dragging;
    private int currentPage;
    private PageChangeListener pageListener;

    public DragableSpace(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.scroller = new Scroller(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * @param listener told each time another page is reached
     */
    public void setPageListener(final PageChangeListener listener) {
        this.pageListener = listener;
    }

    /**
     * @return the page shown, from 0
     */
    public int getCurrentPage() {
        return this.currentPage;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each page is as wide and high as the space, e.g. 480 px wide pages in a 480 px space.
        final int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        final int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
        // A running snap is not cut short; otherwise a resize keeps the current page in view.
        if (this.scroller.isFinished()) {
            scrollTo(this.currentPage * getMeasuredWidth(), 0);
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        // Taps go to the pages; a horizontal drag beyond the touch slop is taken over.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.lastMotionX = event.getX();
            // A touch during a snap animation takes over at once, catching the moving pages.
            this.dragging = !this.scroller.isFinished();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - this.lastMotionX) > this.touchSlop) {
            this.dragging = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.dragging = false;
        }
        return this.dragging;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Obtained on the first event of a gesture and recycled at its end.
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
        final float x = event.getX();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (!this.scroller.isFinished()) {
                this.scroller.abortAnimation();
            }
            this.lastMotionX = x;
            break;
        case MotionEvent.ACTION_MOVE:
            // Positive when the finger moves left, which scrolls towards later pages.
            final int deltaX = (int) (this.lastMotionX - x);
            this.lastMotionX = x;
            // Scrolling stays between 0 and the start of the last page, e.g. 3 pages of 480 px
            // give 960.
            final int maxX = Math.max(0, (getChildCount() - 1) * getWidth());
            scrollTo(Math.max(0, Math.min(maxX, getScrollX() + deltaX)), 0);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Pixels per second; a positive speed means the finger moved right, towards the
            // previous page.
            this.velocityTracker.computeCurrentVelocity(1000);
            final int velocityX = (int) this.velocityTracker.getXVelocity();
            if (velocityX > SNAP_VELOCITY && this.currentPage > 0) {
                snapToPage(this.currentPage - 1);
            } else if (velocityX < -SNAP_VELOCITY && this.currentPage < getChildCount() - 1) {
                snapToPage(this.currentPage + 1);
            } else {
                // Nearest page by rounding: with width 480, scroll 700 gives (700 + 240) / 480 =
                // 1, scroll 730 gives 2. The width is at least 1 so the division never fails
                // before layout.
                final int width = Math.max(1, getWidth());
                snapToPage((getScrollX() + width / 2) / width);
            }
            this.velocityTracker.recycle();
            this.velocityTracker = null;
            this.dragging = false;
            break;
        default:
            break;
        }
        return true;
    }

    /**
     * Scrolls to a page and tells the listener when it differs from the current one.
     */
    private void snapToPage(final int page) {
        // With no children the range is empty and the target falls to page 0.
        final int target = Math.max(0, Math.min(page, getChildCount() - 1));
        final int deltaX = target * getWidth() - getScrollX();
        // The animation lasts one millisecond per pixel, so a 240 px snap takes 240 ms.
        this.scroller.startScroll(getScrollX(), 0, deltaX, 0, Math.abs(deltaX));
        invalidate();
        // currentPage changes when the snap starts, not when the animation ends.
        if (target != this.currentPage) {
            this.currentPage = target;
            if (this.pageListener != null) {
                this.pageListener.onPageChanged();
            }
        }
    }

    @Override
    public void computeScroll() {
        // True while the animation runs; each new offset asks for another frame.
        if (this.scroller.computeScrollOffset()) {
            scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            postInvalidate();
        }
    }
}
