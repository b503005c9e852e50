package com.brasato.sneeze.statistics;

import android.view.View;

/**
 * Forwards every click of the delete button to the delete dialog of the detail screen.
 */
final class EntryDetailClickListener implements View.OnClickListener {

    final EntryDetailStatistics screen;

    EntryDetailClickListener(EntryDetailStatistics entryDetailStatistics) {
        this.screen = entryDetailStatistics;

    }

    @Override
    public void onClick(View v) {
        EntryDetailStatistics.showDeleteDialog(this.screen);

    }

}
