/*
 * Fills the form once the entry has valid current weather. Unless the user picked a weather, it
 * rebuilds the weather spinner and selects the matching condition. Unless the user edited the
 * place, it fills the place fields.
 */
package com.brasato.sneeze.form;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.Spinner;

import com.telmero.weather.WeatherInfo;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.weather.WeatherIconHelper;

import java.util.List;

final class PrefillHandler extends Handler {
	private final AddEntry entry;
	
	public PrefillHandler(AddEntry formEntry) {
		entry = formEntry;
	}
	
	public void handleMessage(Message msg) {
		if ((entry.currentWeather != null) && (entry.currentWeather.isValid())) {
			// A picked weather leaves the spinner alone.
			if (!entry.weatherPicked) {
				final Spinner spinner = (Spinner) entry.findViewById(Ids.weather_spinner);
				List<WeatherInfo> weatherList = WeatherIconHelper.buildWeatherList(entry.getBaseContext());
				SpinnerIconAdapter adapter = new SpinnerIconAdapter(entry, entry, weatherList);
				spinner.setAdapter(adapter);
				// The loop does not stop at the first match, so the last matching condition is the
				// one selected.
				for (WeatherInfo info : weatherList) {
					if (info.getSavedCondition().equals(entry.currentWeather.getCondition())) {
						int item = weatherList.indexOf(info);
						// This keeps the selection within the adapter's count.
						if (item < spinner.getCount()) {
							spinner.setSelection(item);
						}
					}
				}
			}
			if (!entry.placeEdited) {
				final EditText cityText = (EditText) entry.findViewById(Ids.description);
				final EditText extraText = (EditText) entry.findViewById(Ids.country_region);
				// Only empty fields are filled, so text already typed is kept even when
				// placeEdited is false.
				if (cityText.getText().toString().length() <= 0) {
					cityText.setText(entry.currentWeather.getRegion());
				}
				if (extraText.getText().toString().length() <= 0) {
					extraText.setText(entry.currentWeather.getExtra());
				}				
			}
		}
	}

}
