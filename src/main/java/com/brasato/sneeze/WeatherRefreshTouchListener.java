/*
 * Makes the weather image button a manual refresh. On press it shows the pressed background. On
 * release it clears that background, asks for a new location, swaps the button for the spinner and
 * starts a fresh WeatherLookupTask, after cancelling any task still running.
 */
package com.brasato.sneeze;

import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

final class WeatherRefreshTouchListener
    implements android.view.View.OnTouchListener
{

    public final boolean onTouch(View view, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            imageButton.setBackgroundDrawable(null);
        } else
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            imageButton.setBackgroundDrawable(activity.getResources().getDrawable(Drawables.buttonPressed));
        else
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            imageButton.setBackgroundDrawable(null);
            activity.requestLocation();
            StartActivity.registerClick();
            // The spinner replaces the button until the task finishes or is cancelled.
            imageButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // An unfinished task is cancelled before the new one replaces it in
            // activity.weatherTask, so onPause only holds the newest task to cancel.
            if (activity.weatherTask != null && activity.weatherTask.getStatus() != AsyncTask.Status.FINISHED)
                activity.weatherTask.cancel(true);
            activity.weatherTask = new WeatherLookupTask(activity);
            activity.weatherTask.execute(new Void[0]);
        }
        // The bottom padding is set again on every event, because changing the background drawable
        // can replace the view's padding with the drawable's own.
        imageButton.setPadding(0, 0, 0, (int)activity.getResources().getDimension(DimenIds.weatherButtonPadding));
        // False leaves the event unconsumed.
        return false;
    }

    WeatherRefreshTouchListener(StartActivity activity1, ImageButton imagebutton, ProgressBar progressbar)
    {
        activity = activity1;
        imageButton = imagebutton;
        progressBar = progressbar;
    }

    final StartActivity activity;
    final ImageButton imageButton;
    final ProgressBar progressBar;
}
