package com.brasato.sneeze.weather;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.telmero.weather.WeatherCondition;
import com.telmero.weather.WeatherInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Icons and display names of the weather conditions. Each condition has a drawable named
 * "weather_" plus its lower-case label (e.g. weather_partly_cloudy) and a string named by its
 * lower-case label (e.g. partly_cloudy), as WeatherUpdateHandler reads it.
 */
public final class WeatherIconHelper
{
	private WeatherIconHelper()
	{
	}

	/**
	 * @return the drawable id of the condition's icon; the UNKNOWN icon for null or a missing icon
	 */
	public static int getWeatherIconId(Context context, WeatherCondition condition)
	{
		if (condition == null)
			condition = WeatherCondition.UNKNOWN;
		int id = context.getResources().getIdentifier("weather_" + condition.getLabel().toLowerCase(), "drawable", context.getPackageName());
		if (id == 0 && condition != WeatherCondition.UNKNOWN)
			return getWeatherIconId(context, WeatherCondition.UNKNOWN);
		return id;
	}

	/**
	 * @return the condition's icon
	 */
	public static Drawable getWeatherIcon(Context context, WeatherCondition condition)
	{
		return context.getResources().getDrawable(getWeatherIconId(context, condition));
	}

	/**
	 * Builds the choice list of the entry form: one WeatherInfo per condition, in declaration
	 * order, with the condition set and its localized name as query.
	 */
	public static List<WeatherInfo> buildWeatherList(Context context)
	{
		List<WeatherInfo> list = new ArrayList<WeatherInfo>();
		for (WeatherCondition condition : WeatherCondition.values())
		{
			WeatherInfo info = new WeatherInfo();
			info.setCondition(condition);
			int nameId = context.getResources().getIdentifier(condition.getLabel().toLowerCase(), "string", context.getPackageName());
			info.setQuery(nameId != 0 ? context.getString(nameId) : condition.getLabel());
			list.add(info);
		}
		return list;
	}
}
