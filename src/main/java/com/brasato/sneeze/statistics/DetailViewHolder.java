/*
 * Fills one entry_row from a ColumnInfo: the name goes in the name view and the scale, in
 * parentheses, goes in the value view. Nullable columns also get a left drawable picked by scale.
 * Non-nullable ones have every compound drawable cleared, so a recycled row loses an icon it
 * showed before. A null info leaves the row untouched, still showing whatever it last held.
 */
package com.brasato.sneeze.statistics;

import android.view.View;
import android.widget.TextView;

import com.telmero.database.ColumnInfo;
import com.brasato.sneeze.Ids;

final class DetailViewHolder {

    private TextView nameView;
    private TextView valueView;

    final EntryDetailStatistics statistics;

    DetailViewHolder(EntryDetailStatistics statistics, View row) {
        this.statistics = statistics;
        // Both views are looked up once here, so bind never searches the row again.
        nameView = (TextView) row.findViewById(Ids.entry_name);
        valueView = (TextView) row.findViewById(Ids.entry_value);
    }

    final void bind(ColumnInfo info) {
        if (info != null) {
            if (info.isNullable()) {
                // The left drawable is looked up by name: scale 3 gives bar_3. getIdentifier
                // returns 0 when the name is absent, and getDrawable then throws.
                valueView.setCompoundDrawablesWithIntrinsicBounds(statistics
                        .getResources().getDrawable(
                                statistics.getResources().getIdentifier(
                                        "bar_" + info.getScale(), "drawable",
                                        statistics.getPackageName())), null,
                        null, null);
            } else {
                valueView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        null, null);
            }
            nameView.setText(info.getName());
            // Scale 3 shows as "(3)".
            valueView.setText("(" + info.getScale() + ")");
        }
    }
}
