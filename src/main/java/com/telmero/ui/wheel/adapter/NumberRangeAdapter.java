package com.telmero.ui.wheel.adapter;

import android.content.Context;
import android.graphics.Color;

/**
 * Supplies the numbers from min to max to a WheelView: index i shows min + i.
 */
public class NumberRangeAdapter {

    private final int minValue;

    private final int maxValue;

    private int textColor = Color.BLACK;

    public NumberRangeAdapter(final Context context, final int min, final int max) {
        minValue = min;
        maxValue = max;
    }

    /**
     * @return the number of values, max - min + 1
     */
    public int getItemCount() {
        return maxValue - minValue + 1;
    }

    /**
     * @return the text shown for the given index
     */
    public String getItemText(final int index) {
        return String.valueOf(minValue + index);
    }

    public void setTextColor(final int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
