package com.brasato.sneeze.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.telmero.weather.WeatherInfo;
import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.database.PollenEntry;
import com.brasato.sneeze.weather.WeatherIconHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the entry rows of the overview: date, weather and score of each PollenEntry. Items
 * must be added through add or addEntry, so that getItem returns the PollenEntry of a row.
 */
final class EntryAdapter extends ArrayAdapter {

    private List entries = new ArrayList();

    /** Weather names and conditions, looked up once for all rows. */
    final List<WeatherInfo> weatherTypes;

    final OverviewStatistics statistics;

    EntryAdapter(OverviewStatistics statistics, Context context) {
        super(context, LayoutIds.overview_entry_row);
        this.statistics = statistics;
        this.weatherTypes = WeatherIconHelper.buildWeatherList(context);
    }

    public void addEntry(PollenEntry entry) {
        this.entries.add(entry);
        // super.add, because add is overridden to call addEntry.
        super.add(entry);
    }

    @Override
    public void add(Object object) {
        this.addEntry((PollenEntry) object);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        View row;
        EntryViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(LayoutIds.overview_entry_row, parent, false);
            holder = new EntryViewHolder(this, row);
            row.setTag(holder);
        } else {
            row = view;
            holder = (EntryViewHolder) row.getTag();
        }

        holder.bind((PollenEntry) this.entries.get(pos));

        return row;
    }
}
