package com.telmero.ui;

import android.os.AsyncTask;

/**
 * Performs countdown in the background.
 *
 */
final class SliderCountdownTask extends AsyncTask {
    /** Reference to the FrogSlider this callback is used on. */
    final FrogSlider slider;
    /** Indicates whether task is cancelled. */
    volatile boolean cancelled;

    /**
     * Constructor, only way for creating a Callback with the proper base reference.
     *
     * @param slider
     *            FrogSlider object this Callback is used on
     */
    SliderCountdownTask(final FrogSlider slider) {
        this.cancelled = false;
        this.slider = slider;
    }

    @Override
    protected final Object doInBackground(final Object[] params) {
        // Params must be Long values. delays[0] is the sleep in ms between one-unit steps, so a
        // delay of 1 from 50 takes at least 50 ms.
        return countDown((Long[]) params);
    }

    private Void countDown(final Long... delays) {

        // The delay before the countdown is waited here, off the thread that called execute.
        try {
            Thread.sleep(this.slider.delayMillis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The flag also ends the loop, because cancel(true) only interrupts the sleep, and that is
        // caught here without leaving the loop.
        while (this.slider.progress > 0 && !this.cancelled) {
            this.slider.progress--;
            try {
                Thread.sleep(delays[0]);
            } catch (InterruptedException e) {
            }
            this.slider.setProgress(this.slider.progress);
        }

        return null;
    }

    @Override
    protected final void onPreExecute() {
        // The UI thread is not held here: countDown waits delayMillis first.
    }

    /**
     * Overloads, not overrides, AsyncTask.cancel(boolean); it always returns true.
     */
    public final boolean cancel() {
        this.cancelled = true;
        super.cancel(true);

        return true;
    }
}
