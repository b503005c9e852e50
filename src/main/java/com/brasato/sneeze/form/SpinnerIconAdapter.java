/*
 * Adapter for the weather spinner that draws both the closed spinner and its dropdown rows through
 * createView. That method inflates a row once, keeps an IconItemHolder in its tag and rebinds it
 * to the WeatherInfo at each position.
 */
package com.brasato.sneeze.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.telmero.weather.WeatherInfo;
import com.brasato.sneeze.LayoutIds;

import java.util.List;

public final class SpinnerIconAdapter extends ArrayAdapter {
	private List items;
	private final AddEntry entry;
	
	public SpinnerIconAdapter(AddEntry formEntry, Context context, List objects) {
		super(context, LayoutIds.weatherSpinnerItem, objects);
		entry = formEntry;
		// The same list is handed to the base adapter and kept here, so getCount and createView
		// read from it directly.
		items = objects;
	}
	
	/**
	 * The count comes from the list passed in, not from the base adapter.
	 */
	public final int getCount() {
		return items.size();
	}
	
	public final View getView(int position, View convertView, ViewGroup parent) {
		return createView(position, convertView, parent);
	}
	
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return createView(position, convertView, parent);
	}
	
	public final View createView(int position, View convertView, ViewGroup parent) {
		
		IconItemHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);			
			convertView = inflater.inflate(LayoutIds.weatherSpinnerItem, parent, false);
			holder = new IconItemHolder(entry, convertView);
			convertView.setTag(holder);
		}
		else {
			// A recycled view already carries its holder, so the view lookups are not repeated.
			holder = (IconItemHolder) convertView.getTag();
		}
		final WeatherInfo info = (WeatherInfo) items.get(position);
		holder.bind(info);
			
		return convertView;
		
	}
}
