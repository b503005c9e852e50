package com.telmero.ui;

import android.widget.CompoundButton;

import com.telmero.sound.SoundManager;

/**
 * Handles events from toggle buttons.
 *
 */
final class ToggleCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final FrogToggleButton toggleButton;

    /**
     * Constructor, only way for creating a Callback with the proper base reference.
     *
     */
    ToggleCheckedListener(final FrogToggleButton toggleButton) {
        this.toggleButton = toggleButton;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Forward event to external listener
        if (this.toggleButton.changeListener != null) {
            // The external listener runs before the sound. This also fires for programmatic
            // setChecked calls, not only user taps.
            this.toggleButton.changeListener.onCheckedChanged(buttonView, isChecked);
        }

        // Play sound effect
        if (SoundManager.getSoundId("buttonClick") != null && this.toggleButton.clickSound) {
            this.toggleButton.soundPlayer.playSound("buttonClick");
        }
    }
}
