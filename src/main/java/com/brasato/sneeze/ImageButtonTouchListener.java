/*
 * Drives touch feedback on the start screen's menu image button by changing its background as
 * events arrive. It reads the drawables through the owning StartActivity's resources.
 */
package com.brasato.sneeze;

import android.view.MotionEvent;
import android.view.View;

/**
 * Same feedback as AddButtonTouchListener: ACTION_DOWN shows pressed, and ACTION_UP and
 * ACTION_CANCEL restore normal.
 */
final class ImageButtonTouchListener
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
        // False leaves the event unconsumed, so MenuButtonClickListener still fires on release,
        // and that listener clears the background again.
        return false;
    }

    ImageButtonTouchListener(StartActivity activity1)
    {
        activity = activity1;
    }

    final StartActivity activity;
}
