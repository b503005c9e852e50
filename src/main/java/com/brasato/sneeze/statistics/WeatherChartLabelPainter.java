/*
 * For each point index the chart library passes in, reads a weather condition name from the
 * series' au() list. It turns that name into a weather icon bitmap and hands the bitmap to the
 * series. The brush passed in is returned unchanged in every case.
 */
package com.brasato.sneeze.statistics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telmero.weather.WeatherCondition;
import com.brasato.sneeze.weather.WeatherIconHelper;
import com.talverex.teechart.drawing.p;
import com.talverex.teechart.l.az;
import com.talverex.teechart.l.cn;
import com.talverex.teechart.l.co;
import com.talverex.teechart.l.h;

final class WeatherChartLabelPainter implements az {

    final WeatherStatistics screen; // Reference to the main screen

    WeatherChartLabelPainter(WeatherStatistics weatherStatistics) {
        this.screen = weatherStatistics;

    }

    @Override
    public h a(cn series, int index, h brush) {
        // Indexes past the end of that list, and null or empty names, leave the series as it is.
        if (index < series.au().size()) {
            String weather = (String) series.au().get(index);

            if (weather != null && weather.length() > 0) {
                WeatherCondition.valueOf(weather);

                // The name is converted with WeatherCondition.valueOf. WeatherIconHelper maps the
                // condition to a drawable id, which is then decoded from the screen's resources
                // into a bitmap.
                int icon = WeatherIconHelper.getWeatherIconId(
                        this.screen.getBaseContext(), WeatherCondition
                                .valueOf(weather));
                Bitmap bmp = BitmapFactory.decodeResource(
                        this.screen.getResources(), icon);

                ((co) series).a(new p(bmp));
            }
        }

        return brush;
    }

}
