/*
 * Handles a tap on the start screen's statistics button by recording the click and opening the
 * StatisticsMenu screen through StartActivity.launchActivity.
 */
package com.brasato.sneeze;

import android.view.View;

import com.brasato.sneeze.statistics.StatisticsMenu;

final class StatisticsClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        StartActivity.registerClick();
        activity.launchActivity(activity.getBaseContext(), StatisticsMenu.class);
    }

    StatisticsClickListener(StartActivity activity1)
    {
        activity = activity1;
    }

    final StartActivity activity;
}
