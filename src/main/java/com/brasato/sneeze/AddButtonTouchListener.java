package com.brasato.sneeze;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swaps the background between pressed and normal. Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3
 * is ACTION_CANCEL.
 */
final class AddButtonTouchListener
    implements android.view.View.OnTouchListener
{

    public final boolean onTouch(View view, MotionEvent event)
    {
        if (event.getAction() == 3)
            view.setBackgroundDrawable(activity.getResources().getDrawable(Drawables.buttonNormal));
        else if (event.getAction() == 0)
            view.setBackgroundDrawable(activity.getResources().getDrawable(Drawables.buttonPressed));
        else if (event.getAction() == 1)
            view.setBackgroundDrawable(activity.getResources().getDrawable(Drawables.buttonNormal));
        // Returning false leaves the event to the click listener.
        return false;
    }

    AddButtonTouchListener(StartActivity activity1)
    {
        activity = activity1;
    }

    final StartActivity activity;
}
