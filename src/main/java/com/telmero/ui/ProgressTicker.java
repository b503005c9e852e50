package com.telmero.ui;

/**
 * Called by the handler to "tick" the progress bar once.
 *
 * If progress has not completed, reschedule the ticker task.
 *
 */
final class ProgressTicker implements Runnable {
    /** Reference to the FrogSlider this callback is used on. */
    final FrogSlider slider;

    /**
     * Constructor, only way for creating a Callback with the proper base reference.
     *
     * @param slider
     *            FrogSlider object this Callback is used on
     */
    ProgressTicker(final FrogSlider slider) {
        this.slider = slider;
    }

    @Override
    public final void run() {
        // Decrements once per run and reposts every 150 ms while progress stays positive and no
        // drag is active. From 20, nineteen reposts take about 2.85 s. A drag ends the chain.
        this.slider.progress--;

        if (this.slider.progress > 0 && !this.slider.dragging) {
            this.slider.setProgress(this.slider.progress);
            this.slider.handler.postDelayed(this, 150);
        }
    }
}
