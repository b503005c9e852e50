/*
 * Shows one PollenCount as a name row. The text is the name after a dash, a count-specific box
 * drawable sits on the right, and the value view is hidden.
 */
package com.brasato.sneeze.statistics;

import android.view.View;
import android.widget.TextView;

import com.brasato.sneeze.Ids;
import com.brasato.sneeze.database.PollenCount;

final class PollenEntryViewHolder {

    private TextView nameView;
    private TextView valueView;

    final EntryDetailStatistics statistics;

    PollenEntryViewHolder(EntryDetailStatistics entryDetailStatistics, View row) {
        this.statistics = entryDetailStatistics;
        this.nameView = (TextView) row.findViewById(Ids.entry_name);
        this.valueView = (TextView) row.findViewById(Ids.entry_value);
    }

    final void bind(PollenCount info) {
        // The drawable is looked up by name, so a count of 2 needs box_pollen_2. An absent name
        // gives id 0, and getDrawable then throws.
        nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, statistics.getResources().getDrawable(statistics.getResources().getIdentifier("box_pollen_" + info.getCount(), "drawable", statistics.getPackageName())),
                null);
        // The 50 is in pixels and keeps the text clear of the right-hand box.
        nameView.setPadding(0, 0, 50, 0);
        nameView.setText("- " + info.getName());
        valueView.setVisibility(View.GONE);
    }
}
