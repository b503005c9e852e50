package com.brasato.sneeze.statistics;

import android.view.View;

/**
 * Forwards every click to editEntry on the detail screen.
 */
final class EntryDetailClickListener implements View.OnClickListener {

    final EntryDetailStatistics screen;

    EntryDetailClickListener(EntryDetailStatistics entryDetailStatistics) {
        this.screen = entryDetailStatistics;

    }

    @Override
    public void onClick(View v) {
        this.screen.editEntry();

    }

}
