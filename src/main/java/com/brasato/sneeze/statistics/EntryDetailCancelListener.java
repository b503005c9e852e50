/*
 * Dialog button listener whose click does nothing; the screen it stores is never read here.
 */
package com.brasato.sneeze.statistics;

import android.content.DialogInterface;

final class EntryDetailCancelListener implements
        DialogInterface.OnClickListener {

    final EntryDetailStatistics screen;

    EntryDetailCancelListener(EntryDetailStatistics entryDetailStatistics) {
        this.screen = entryDetailStatistics;

    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }

}
