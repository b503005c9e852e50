/*
 * Handles a tap on the start screen's knowledge-base button by recording the click and opening the
 * KnowledgeBase screen through StartActivity.launchActivity.
 */
package com.brasato.sneeze;

import android.view.View;

import com.brasato.sneeze.marketing.KnowledgeBase;

final class KnowledgeBaseClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        StartActivity.registerClick();
        activity.launchActivity(activity.getBaseContext(), KnowledgeBase.class);
    }

    KnowledgeBaseClickListener(StartActivity activity1)
    {
        activity = activity1;
    }

    final StartActivity activity;
}
