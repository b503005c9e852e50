/*
 * Holds the name and icon views of one weather spinner row so they are found once, then fills them
 * from a WeatherInfo: its query as the text and an icon chosen from its saved condition.
 */
package com.brasato.sneeze.form;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmero.weather.WeatherInfo;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.weather.WeatherIconHelper;

final class IconItemHolder {
	private TextView name;
	private ImageView icon;
	private final AddEntry entry;
	
	public IconItemHolder(AddEntry formEntry, View convertView) {
		entry = formEntry;
		icon = (ImageView) convertView.findViewById(Ids.itemIcon);
		name = (TextView) convertView.findViewById(Ids.itemName);
	}
	
	public final void bind(WeatherInfo info) {
		// A null info leaves a recycled row's old text and icon in place.
		if (info != null) {
			name.setText(info.getQuery());
			icon.setImageDrawable(WeatherIconHelper.getWeatherIcon(entry.getBaseContext(), info.getSavedCondition()));
		}
	}
}
