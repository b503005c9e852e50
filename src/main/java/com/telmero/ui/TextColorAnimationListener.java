package com.telmero.ui;

import android.graphics.Color;
import android.view.animation.Animation;

/**
 * Gets fired once slider has finished animating. Restores the label color.
 * 
 * 
 */
final class TextColorAnimationListener implements Animation.AnimationListener {
    /** Reference to the FrogSlider this listener is used for. */
    final FrogLabelSlider slider;

    /**
     * Constructor, only way for creating a listener with the proper base
     * reference.
     * 
     * @param frogSlider
     *            current FrogSlider
     */
    TextColorAnimationListener(final FrogLabelSlider frogSlider) {
        this.slider = frogSlider;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {

        // Only the label color is restored here, with no reset. colorHex must be six hex digits
        // because "#FF" supplies the alpha.
        this.slider.label.setTextColor(Color.parseColor("#FF"
                + this.slider.colorHex));

    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
