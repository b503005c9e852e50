package com.telmero.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Shows or hides the progress bar of its ActionBar on a broadcast with the boolean extra
 * "progress".
 */
final class ActionBarReceiver extends BroadcastReceiver {

    final ActionBar bar;

    ActionBarReceiver(final ActionBar actionBar) {
        bar = actionBar;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        bar.setProgressVisibility(intent.getBooleanExtra("progress", false) ? View.VISIBLE : View.GONE);
    }
}
