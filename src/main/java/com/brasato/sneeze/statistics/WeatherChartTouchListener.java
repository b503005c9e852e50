/*
 * Forwards each touch on the weather chart to the chart's onTouch and consumes every event.
 */
package com.brasato.sneeze.statistics;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class WeatherChartTouchListener implements View.OnTouchListener {

	WeatherChartTouchListener(WeatherStatistics weatherStatistics) {
		this.screen = weatherStatistics;
	}
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        // An IllegalArgumentException from the chart is only logged, so the gesture carries on.
        try {
            this.screen.chart.onTouch(v, event);
        } catch (IllegalArgumentException e) {
            Log.e("WEATHER_STATISTICS", "history position bug found!");
        }

        return true;
    }
	final WeatherStatistics screen;

}
