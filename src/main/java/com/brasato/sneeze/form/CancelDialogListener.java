/*
 * Answers "No" in AddEntry's back-key dialog by closing the form without saving anything.
 */
package com.brasato.sneeze.form;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final AddEntry activity;

    CancelDialogListener(AddEntry addEntry) {
        activity = addEntry;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
