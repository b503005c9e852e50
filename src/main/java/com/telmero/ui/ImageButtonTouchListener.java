package com.telmero.ui;

import android.view.MotionEvent;
import android.view.View;

import com.telmero.sound.SoundManager;

/**
 * Handles touch events on a button.
 *
 */
final class ImageButtonTouchListener implements View.OnTouchListener {

    /** Reference to the FrogImageButton this callback is used on. */
    final FrogImageButton button;

    /**
     * Constructor, only way for creating a Callback with the proper base reference.
     *
     * @param button
     *            FrogImageButton object this Callback is used on
     */
    ImageButtonTouchListener(final FrogImageButton button) {
        this.button = button;
    }

    /**
     * Moves change nothing. Returning false leaves the event to the button, so its own click
     * handling still runs.
     */
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.button.setBackgroundDrawable(this.button.pressedDrawable);
            // The click sound plays only when "buttonClick" is registered with SoundManager.
            if (SoundManager.getSoundId("buttonClick") != null) {
                this.button.soundPlayer.playSound("buttonClick");
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.button.setBackgroundDrawable(this.button.normalDrawable);
        }

        return false;
    }
}
