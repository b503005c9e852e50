/*
 * Gives a plain button press feedback by changing its background drawable as touch events arrive.
 * It uses the owning StartActivity only to reach its resources, and StartActivity installs it on
 * the add, statistics and knowledge-base buttons through setTouchFeedback.
 */
package com.brasato.sneeze;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swaps the background between pressed and normal.
 */
final class AddButtonTouchListener
    implements android.view.View.OnTouchListener
{

    public final boolean onTouch(View view, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_CANCEL)
            view.setBackgroundDrawable(activity.getResources().getDrawable(Drawables.buttonNormal));
        else if (event.getAction() == MotionEvent.ACTION_DOWN)
            view.setBackgroundDrawable(activity.getResources().getDrawable(Drawables.buttonPressed));
        else if (event.getAction() == MotionEvent.ACTION_UP)
            view.setBackgroundDrawable(activity.getResources().getDrawable(Drawables.buttonNormal));
        // Returning false leaves the event unconsumed, so the button's own click listener still
        // fires after the background change.
        return false;
    }

    AddButtonTouchListener(StartActivity activity1)
    {
        activity = activity1;
    }

    final StartActivity activity;
}
