package com.brasato.sneeze.statistics;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brasato.sneeze.database.PollenEntry;

/**
 * Opens the detail screen of the tapped overview row. The entry id is passed as the long extra
 * "ID", as EntryDetailStatistics reads it.
 */
final class EntryClickListener implements AdapterView.OnItemClickListener {

    final OverviewStatistics statistics;

    EntryClickListener(OverviewStatistics statistics) {
        this.statistics = statistics;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        PollenEntry entry = (PollenEntry) parent.getItemAtPosition(position);
        Intent intent = new Intent(statistics.getBaseContext(), EntryDetailStatistics.class);
        intent.putExtra("ID", entry.getId());
        statistics.startActivity(intent);
    }
}
