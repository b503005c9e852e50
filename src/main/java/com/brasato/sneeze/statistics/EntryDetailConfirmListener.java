/*
 * Dialog button listener that, on whichever button it is attached to, hands the screen it was
 * built with to the static EntryDetailStatistics.deleteEntry.
 */
package com.brasato.sneeze.statistics;

import android.content.DialogInterface;

final class EntryDetailConfirmListener implements
        DialogInterface.OnClickListener {

    final EntryDetailStatistics screen;

    EntryDetailConfirmListener(EntryDetailStatistics entryDetailStatistics) {
        this.screen = entryDetailStatistics;

    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        EntryDetailStatistics.deleteEntry(this.screen);

    }

}
