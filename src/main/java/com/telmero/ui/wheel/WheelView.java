package com.telmero.ui.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.telmero.ui.wheel.adapter.NumberRangeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel showing the current item of its adapter with one neighbour above and below.
 * Dragging moves one item per item height; a tap on the upper or lower part steps back or on.
 * Every change of the current item is reported to the change listeners.
 */
public class WheelView extends View {

    /** Items shown at once: the current one and one above and below. */
    private static final int VISIBLE_ITEMS = 3;

    /** Top-to-middle colours of the shadows over the first and last visible item, for all wheels. */
    private static int[] shadowColors = { 0xFF111111, 0x00AAAAAA, 0x00AAAAAA };

    private NumberRangeAdapter adapter;

    private int currentItem;

    private final List<OnWheelChangedListener> changeListeners = new ArrayList<OnWheelChangedListener>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint shadowPaint = new Paint();

    private final int touchSlop;

    private float downY;

    private float lastY;

    /** Drag distance in pixels not yet turned into whole items. */
    private float dragOffset;

    private boolean moved;

    public WheelView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22,
                getResources().getDisplayMetrics()));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setFocusable(true);
    }

    /**
     * Sets the shadow colours drawn at the top and bottom of every wheel.
     */
    public static void setShadowColors(final int startColor, final int centerColor, final int endColor) {
        shadowColors = new int[] { startColor, centerColor, endColor };
    }

    /**
     * Sets the adapter; the current item is kept within its range.
     */
    public void setAdapter(final NumberRangeAdapter wheelAdapter) {
        adapter = wheelAdapter;
        if (currentItem >= adapter.getItemCount()) {
            currentItem = Math.max(0, adapter.getItemCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    /**
     * Stops a drag in progress and redraws the wheel.
     */
    public void stopScrolling() {
        dragOffset = 0;
        moved = false;
        invalidate();
    }

    /**
     * Sets the current item, kept within the adapter's range; a change is reported to the
     * listeners.
     */
    public void setCurrentItem(final int index) {
        int item = index;
        if (adapter != null) {
            item = Math.max(0, Math.min(index, adapter.getItemCount() - 1));
        }
        if (item != currentItem) {
            currentItem = item;
            for (int i = 0; i < changeListeners.size(); i++) {
                changeListeners.get(i).onWheelChanged();
            }
        }
        invalidate();
    }

    /**
     * @return the index of the current item
     */
    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Adds a listener told about every change of the current item.
     */
    public void addChangeListener(final OnWheelChangedListener listener) {
        changeListeners.add(listener);
    }

    private int itemHeight() {
        return (int) (textPaint.getTextSize() * 1.8f);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        float textWidth = textPaint.measureText("0000");
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                textWidth = Math.max(textWidth, textPaint.measureText(adapter.getItemText(i)));
            }
        }
        final int width = (int) textWidth + itemHeight() + getPaddingLeft() + getPaddingRight();
        final int height = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final int itemHeight = itemHeight();
        final float centerY = getHeight() / 2f;
        final float centerX = getWidth() / 2f;
        if (adapter != null) {
            textPaint.setColor(adapter.getTextColor());
            final float baseline = (textPaint.descent() + textPaint.ascent()) / 2f;
            for (int k = -VISIBLE_ITEMS / 2 - 1; k <= VISIBLE_ITEMS / 2 + 1; k++) {
                final int index = currentItem + k;
                if (index >= 0 && index < adapter.getItemCount()) {
                    canvas.drawText(adapter.getItemText(index), centerX,
                            centerY + k * itemHeight + dragOffset - baseline, textPaint);
                }
            }
            // Frame around the current item.
            textPaint.setAlpha(96);
            canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, textPaint);
            canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, textPaint);
        }
        final float shadowHeight = centerY - itemHeight / 2f;
        if (shadowHeight > 0) {
            shadowPaint.setShader(new LinearGradient(0, 0, 0, shadowHeight, shadowColors, null,
                    Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), shadowHeight, shadowPaint);
            shadowPaint.setShader(new LinearGradient(0, getHeight(), 0, getHeight() - shadowHeight,
                    shadowColors, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0, getHeight() - shadowHeight, getWidth(), getHeight(), shadowPaint);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            return false;
        }
        final int itemHeight = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                moved = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Moving the finger down brings the earlier items into the middle.
                while (dragOffset >= itemHeight && currentItem > 0) {
                    dragOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (dragOffset <= -itemHeight && currentItem < adapter.getItemCount() - 1) {
                    dragOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                if ((currentItem == 0 && dragOffset > 0)
                        || (currentItem == adapter.getItemCount() - 1 && dragOffset < 0)) {
                    dragOffset = 0;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // A tap above the middle item steps back, below it steps on.
                    if (event.getY() < getHeight() / 2f - itemHeight / 2f) {
                        setCurrentItem(currentItem - 1);
                    } else if (event.getY() > getHeight() / 2f + itemHeight / 2f) {
                        setCurrentItem(currentItem + 1);
                    }
                    performClick();
                } else if (dragOffset > itemHeight / 2f) {
                    setCurrentItem(currentItem - 1);
                } else if (dragOffset < -itemHeight / 2f) {
                    setCurrentItem(currentItem + 1);
                }
                stopScrolling();
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopScrolling();
                return true;
            default:
                return true;
        }
    }
}
