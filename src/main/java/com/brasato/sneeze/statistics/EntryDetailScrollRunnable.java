/*
 * Runnable that, when run, resizes the given list view through
 * EntryDetailStatistics.setListHeightToContent.
 */
package com.brasato.sneeze.statistics;

import android.widget.ListView;

final class EntryDetailScrollRunnable implements Runnable {

    final EntryDetailStatistics screen;
    final ListView listView;

    EntryDetailScrollRunnable(EntryDetailStatistics entryDetailStatistics,
                              ListView listView) {
        // The screen is stored, but run uses only the list view.
        this.screen = entryDetailStatistics;
        this.listView = listView;
    }

    @Override
    public void run() {
        EntryDetailStatistics.setListHeightToContent(this.listView);

    }

}
