package com.brasato.sneeze;

import android.view.MotionEvent;
import android.view.View;

/**
 * Same feedback as AddButtonTouchListener: ACTION_DOWN (0) shows pressed, and ACTION_UP (1) and
 * ACTION_CANCEL (3) restore normal.
 */
final class ImageButtonTouchListener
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
        // Returning false keeps the click listener working.
        return false;
    }

    ImageButtonTouchListener(StartActivity activity1)
    {
        activity = activity1;
    }

    final StartActivity activity;
}
