/*
 * Feeds ColumnInfo rows into a list of entry_row views. Each added item is stored twice, in the
 * private entries list and in the ArrayAdapter's own store. getView reads rows from entries, while
 * the row count comes from the superclass, so the two lists must be changed together. Each row
 * keeps a DetailViewHolder in its tag, created once at inflation and rebound whenever the row is
 * recycled.
 */
package com.brasato.sneeze.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.telmero.database.ColumnInfo;
import com.brasato.sneeze.LayoutIds;

import java.util.ArrayList;
import java.util.List;

final class DetailEntryAdapter extends ArrayAdapter {

    /**
     * Holds the same items in the same order as the superclass, so position pos here is row pos in
     * the list.
     */
    private List entries = new ArrayList();

    final EntryDetailStatistics statistics;

    DetailEntryAdapter(EntryDetailStatistics statistics, Context context) {
        super(context, LayoutIds.entry_row);
        this.statistics = statistics;
    }

    public void addEntry(ColumnInfo column) {
        this.entries.add(column);
        super.add(column);
    }

    @Override
    public void add(Object object) {
        // An object that is not a ColumnInfo fails this cast with ClassCastException before
        // anything is stored.
        this.addEntry((ColumnInfo) object);

    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever items move.
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        View row;
        DetailViewHolder holder;
        // first check to see if the view is null. if so, we have to inflate it
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(LayoutIds.entry_row, parent, false);
            holder = new DetailViewHolder(this.statistics, row);
            row.setTag(holder);
        } else {
            row = view;
            holder = (DetailViewHolder) row.getTag();
        }

        ColumnInfo column = (ColumnInfo) this.entries.get(pos);
        holder.bind(column);

        return row;
    }
}
