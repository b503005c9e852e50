package com.telmero.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.telmero.sound.SoundManager;

/**
 * Button that plays the click sound, when it is loaded, before its click listener runs.
 */
public class FrogButton extends Button {

    public FrogButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        if (SoundManager.getSoundId("buttonClick") != null) {
            SoundManager.getInstance().playSound("buttonClick");
        }
        return super.performClick();
    }
}
