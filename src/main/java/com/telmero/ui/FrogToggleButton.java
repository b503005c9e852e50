package com.telmero.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.telmero.sound.SoundManager;

/**
 * Toggle button whose checked changes reach the listener set on it and then play the click
 * sound when clickSound is set; see ToggleCheckedListener.
 */
public class FrogToggleButton extends ToggleButton {

    /** The listener set by the user of the button. */
    CompoundButton.OnCheckedChangeListener changeListener;

    /** Whether a change plays the click sound. */
    boolean clickSound = true;

    SoundManager soundPlayer;

    public FrogToggleButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        soundPlayer = SoundManager.getInstance();
        super.setOnCheckedChangeListener(new ToggleCheckedListener(this));
    }

    @Override
    public void setOnCheckedChangeListener(final CompoundButton.OnCheckedChangeListener listener) {
        changeListener = listener;
    }
}
