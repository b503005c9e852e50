/*
 * Lets the About screen share or send feedback. It builds the intent with
 * NetworkUtils.buildFeedbackIntent from the app's name and wraps it in a system chooser titled
 * with the shareChooserTitle string.
 */
package com.brasato.sneeze;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telmero.tools.AppInfo;
import com.telmero.tools.NetworkUtils;

final class ShareClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        Context context = about.getBaseContext();
        Intent intent = NetworkUtils.buildFeedbackIntent(context, AppInfo.getAppName(context));
        about.startActivity(Intent.createChooser(intent, about.getResources().getString(Strings.shareChooserTitle)));
    }

    ShareClickListener(About about1)
    {
        about = about1;
    }

    final About about;
}
