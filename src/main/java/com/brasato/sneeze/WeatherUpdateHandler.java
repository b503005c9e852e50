/*
 * Draws StartActivity's current weather each time a message arrives. setupViews and
 * WeatherLookupTask send empty messages, and the message content is never read. Valid weather gets
 * a localised condition label and an icon, while any non-null weather gets its region and extra
 * lines.
 */
package com.brasato.sneeze;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.brasato.sneeze.weather.WeatherIconHelper;

final class WeatherUpdateHandler extends Handler
{
	WeatherUpdateHandler(StartActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message)
	{
		if(activity.weather != null && activity.weather.isValid())
		{
			TextView weatherText = (TextView) activity.findViewById(Ids.weatherText);

			// The lowercased condition label is looked up as a string resource name, so a label
			// "Sunny" looks for a string named sunny. getIdentifier returns 0 when there is no
			// such resource, and the weather's own text is used instead.
			int weatherResId = activity.getResources().getIdentifier(activity.weather.getCondition().getLabel().toLowerCase(), "string", activity.getPackageName());

			if (weatherResId > 0)
			{
				weatherText.setText(activity.getString(weatherResId));
			}
			else
			{
				weatherText.setText(activity.weather.getText());
			}

			try
			{
				weatherText.setCompoundDrawablesWithIntrinsicBounds(WeatherIconHelper.getWeatherIcon(activity.getBaseContext(), activity.weather.getCondition()), null, null, null);
			}
			catch (Exception e)
			{
				// ignore if the weather icon is not found
			}

		}

		if(activity.weather != null)
		{
			TextView location = (TextView) activity.findViewById(Ids.locationText);
			// Runs for invalid weather too, so a stored location still shows when the condition is
			// unknown.
			location.setText(activity.weather.getRegion() + "\n" + activity.weather.getExtra());
		}
	}

	final StartActivity activity;
}
