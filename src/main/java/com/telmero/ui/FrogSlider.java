package com.telmero.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Slide-to-complete bar: released at 95 or more it counts as completed, and either way its
 * progress then counts down to 0 (see SliderChangeListener and SliderCountdownTask).
 */
public class FrogSlider extends SeekBar {

    /** Progress as last reported, counted down after release. */
    int progress;

    boolean dragging;

    boolean completed;

    /** The listener set by the user of the slider. */
    SeekBar.OnSeekBarChangeListener changeListener;

    /** Runs ProgressTicker steps on the UI thread. */
    Handler handler = new Handler();

    /** Pause before the countdown starts, in milliseconds. */
    long delayMillis = 0;

    public FrogSlider(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new SliderChangeListener(this));
    }

    @Override
    public void setOnSeekBarChangeListener(final SeekBar.OnSeekBarChangeListener listener) {
        changeListener = listener;
    }

    /**
     * Stops a ProgressTicker chain still running, so that only the new countdown moves the bar.
     */
    void prepareCountdown() {
        handler.removeCallbacksAndMessages(null);
    }
}
