package com.brasato.sneeze.statistics;

import android.view.View;
import android.widget.TextView;

import com.telmero.weather.WeatherInfo;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.database.PollenEntry;
import com.brasato.sneeze.weather.WeatherIconHelper;

/**
 * Binds a PollenEntry to an overview row: its date, its weather (name and icon) and its symptom
 * score.
 */
final class EntryViewHolder {

    private TextView dateView;
    private TextView weatherView;
    private TextView scoreView;

    final EntryAdapter adapter;

    EntryViewHolder(EntryAdapter adapter, View row) {
        this.adapter = adapter;
        dateView = (TextView) row.findViewById(Ids.entry_date);
        weatherView = (TextView) row.findViewById(Ids.entry_weather);
        scoreView = (TextView) row.findViewById(Ids.entry_value);
    }

    final void bind(PollenEntry entry) {
        dateView.setText(android.text.format.DateFormat.getDateFormat(adapter.getContext())
                .format(new java.util.Date(entry.getTimestamp())));
        // An entry without a listed condition keeps an empty weather name.
        weatherView.setText("");
        for (WeatherInfo w : adapter.weatherTypes) {
            if (w.getSavedCondition().equals(entry.getWeatherCondition())) {
                weatherView.setText(w.getQuery());
            }
        }
        weatherView.setCompoundDrawablesWithIntrinsicBounds(
                WeatherIconHelper.getWeatherIcon(adapter.getContext(), entry.getWeatherCondition()), null, null, null);
        // Score 3 shows as "(3)".
        scoreView.setText("(" + entry.getScore() + ")");
    }
}
