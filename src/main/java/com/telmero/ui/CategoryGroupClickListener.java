package com.telmero.ui;

import android.view.View;

import com.telmero.sound.SoundManager;

/**
 * Handles general click events on category group layout.
 * 
 * 
 */
final class CategoryGroupClickListener implements View.OnClickListener {
    /** Reference to the CategoryGroupLayout this callback is used on. */
    final CategoryGroupLayout layout;

    /**
     * Constructor, only way for creating a listener with the proper base
     * reference.
     * 
     * @param layout
     *            CategoryGroupLayout object this listener is used for
     */
    CategoryGroupClickListener(final CategoryGroupLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(final View view) {

        // Plays the click sound only when "buttonClick" is registered; the click changes no layout
        // state.
        if (SoundManager.getSoundId("buttonClick") != null) {
            this.layout.soundPlayer.playSound("buttonClick");
        }
    }
}
