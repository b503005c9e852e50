package com.telmero.ui;

import android.widget.SeekBar;

/**
 * Implements events methods of a SeekBarChangeListener.
 * 
 * 
 */
final class SliderChangeListener implements SeekBar.OnSeekBarChangeListener {

    /** Reference to the FrogSlider this callback is used on. */
    final FrogSlider slider;

    /** Task fired for countdown. */
    SliderCountdownTask countdownTask;

    /**
     * Constructor, only way for creating a Callback with the proper base
     * reference.
     * 
     * @param slider
     *            FrogSlider object this Callback is used on
     */
    SliderChangeListener(final FrogSlider slider) {
        this.slider = slider;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar,
            final int progress, final boolean fromUser) {
        // Forward event to external listener
        if (this.slider.changeListener != null) {
            this.slider.changeListener.onProgressChanged(seekBar, progress,
                    fromUser);
        }

        // The field is written after the external listener runs, so that listener still sees the
        // previous value in slider.progress.
        this.slider.progress = progress;
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {

        // An AsyncTask can be executed only once, so every drag gets a fresh task, and any
        // countdown still running is stopped first.
        if (this.countdownTask != null) {
            this.countdownTask.cancel();
        }
        this.countdownTask = new SliderCountdownTask(this.slider);
        // While dragging is true, ProgressTicker stops rescheduling itself.
        this.slider.dragging = true;
        this.slider.completed = false;

        // Forward event to external listener
        if (this.slider.changeListener != null) {
            this.slider.changeListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        this.slider.dragging = false;

        // Not yet completed. Countdown
        if (this.slider.progress < 95) {
            this.slider.prepareCountdown();
            this.countdownTask.execute(new Long[] {Long.valueOf(1L)});
            this.slider.completed = false;
        } else {
            this.slider.prepareCountdown();
            this.countdownTask.execute(new Long[] {Long.valueOf(1L)});
            this.slider.completed = true;
        }

        // Forward event to external listener
        if (this.slider.changeListener != null) {
            this.slider.changeListener.onStopTrackingTouch(seekBar);
        }
    }
}
