package com.telmero.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A slide bar with a label over it; its animation listeners restore the label colour and reset
 * the bar.
 */
public class FrogLabelSlider extends FrameLayout {

    SliderCallback callback;

    TextView label;

    /** Label colour as six hex digits, restored after an animation. */
    String colorHex;

    private final SeekBar bar;

    public FrogLabelSlider(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        bar = new SeekBar(context);
        addView(bar);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label);
        colorHex = String.format("%06X", label.getCurrentTextColor() & 0xFFFFFF);
    }

    /**
     * Moves the bar back to the start.
     */
    void reset() {
        bar.setProgress(0);
    }
}
