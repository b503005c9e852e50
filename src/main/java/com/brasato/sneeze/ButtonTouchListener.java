package com.brasato.sneeze;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Pressed feedback for the edit button: the surrounding edit layout shows the pressed background
 * on ACTION_DOWN and the normal one again on ACTION_UP and ACTION_CANCEL.
 */
final class ButtonTouchListener
    implements android.view.View.OnTouchListener
{

    public final boolean onTouch(View view, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            layout.setBackgroundDrawable(activity.getResources().getDrawable(Drawables.buttonPressed));
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
            layout.setBackgroundDrawable(activity.getResources().getDrawable(Drawables.buttonNormal));
        // Returning false leaves the event to the click listener.
        return false;
    }

    ButtonTouchListener(StartActivity activity1, RelativeLayout layout1)
    {
        activity = activity1;
        layout = layout1;
    }

    final StartActivity activity;
    final RelativeLayout layout;
}
