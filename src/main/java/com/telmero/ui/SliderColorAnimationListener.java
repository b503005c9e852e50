package com.telmero.ui;

import android.graphics.Color;
import android.view.animation.Animation;

/**
 * Gets fired once slider has finished animating. Restores the label color and
 * resets the slider.
 * 
 * 
 */
final class SliderColorAnimationListener implements Animation.AnimationListener {
    /** Reference to the FrogSlider this listener is used for. */
    final FrogLabelSlider slider;

    /**
     * Constructor, only way for creating a listener with the proper base
     * reference.
     * 
     * @param frogSlider
     *            current FrogSlider
     */
    SliderColorAnimationListener(final FrogLabelSlider frogSlider) {
        this.slider = frogSlider;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        if (this.slider.callback != null) {
            @SuppressWarnings("unused")
            final SliderCallback callback = this.slider.callback;
        }
        // "#FF" supplies full alpha, so colorHex must be six hex digits: "3366CC" becomes
        // "#FF3366CC". Anything else makes Color.parseColor throw.
        this.slider.label.setTextColor(Color.parseColor("#FF"
                + this.slider.colorHex));

        // The slider is reset only after the label color is restored.
        this.slider.reset();
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
