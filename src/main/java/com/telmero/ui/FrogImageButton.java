package com.telmero.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.telmero.ColorIds;
import com.telmero.sound.SoundManager;

/**
 * Image button that swaps to its pressed background while touched and plays the click sound;
 * see ImageButtonTouchListener.
 */
public class FrogImageButton extends ImageButton {

    /** Background while touched. */
    Drawable pressedDrawable;

    /** Background otherwise: the one the button was created with. */
    Drawable normalDrawable;

    SoundManager soundPlayer;

    public FrogImageButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        normalDrawable = getBackground();
        pressedDrawable = new ColorDrawable(getResources().getColor(ColorIds.pressedColor));
        soundPlayer = SoundManager.getInstance();
        setOnTouchListener(new ImageButtonTouchListener(this));
    }
}
