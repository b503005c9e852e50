package com.telmero.ui;

import android.view.animation.Animation;

/**
 * Gets fired once slider has finished animating.
 * 
 * 
 */
final class SliderAnimationListener implements Animation.AnimationListener {
    /** Reference to the FrogSlider this listener is used for. */
    final FrogLabelSlider slider;

    /**
     * Constructor, only way for creating a listener with the proper base
     * reference.
     * 
     * @param frogSlider
     *            current FrogSlider
     */
    SliderAnimationListener(final FrogLabelSlider frogSlider) {
        this.slider = frogSlider;
    }

    /**
     * Ending the animation changes no slider state, and start and repeat events are ignored as
     * well.
     */
    @Override
    public final void onAnimationEnd(final Animation animation) {
        if (this.slider.callback != null) {
            @SuppressWarnings("unused")
            final SliderCallback callback = this.slider.callback;
        }
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
