/*
 * Feeds PollenCount rows into a list of entry_row views, each one bound by a
 * PollenEntryViewHolder. As in the detail adapter, each item is stored twice: in the private
 * entries list and in the ArrayAdapter's own store. getView reads from entries while the count
 * comes from the superclass, so both must always be changed together. Recycled rows reuse the
 * holder kept in their tag.
 */
package com.brasato.sneeze.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.database.PollenCount;

import java.util.ArrayList;
import java.util.List;

final class PollenEntryAdapter extends ArrayAdapter {

    /**
     * Kept in the same order as the superclass items, so pos indexes the same item in both.
     */
    private List entries = new ArrayList();

    final EntryDetailStatistics statistics;

    public PollenEntryAdapter(EntryDetailStatistics entryDetailStatistics, Context context) {
        super(context, LayoutIds.entry_row);
        this.statistics = entryDetailStatistics;
    }

    public void addEntry(PollenCount entry) {
        this.entries.add(entry);
        super.add(entry);
    }

    @Override
    public void add(Object object) {
        // Non-PollenCount objects fail this cast before anything is stored.
        this.addEntry((PollenCount) object);

    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and change if items shift.
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        View row;
        PollenEntryViewHolder holder;
        // first check to see if the view is null. if so, we have to inflate it
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated against parent for its layout params but not attached; the list view adds
            // the row itself.
            row = inflater.inflate(LayoutIds.entry_row, parent, false);
            holder = new PollenEntryViewHolder(this.statistics, row);
            row.setTag(holder);
        } else {
            row = view;
            holder = (PollenEntryViewHolder) row.getTag();
        }

        PollenCount pollenCount = (PollenCount) this.entries.get(pos);
        holder.bind(pollenCount);

        return row;
    }
}
