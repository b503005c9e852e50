/*
 * Moves the weather chart to the week picked on the date slider. Only a change of week number
 * triggers an update, because the year is not compared. On a change, it counts the click, moves
 * weekStart and sets weekEnd from it. It then relabels the chart with both dates and reloads the
 * data.
 */
package com.brasato.sneeze.statistics;

import com.telmero.ui.DateSlider;

import java.util.Calendar;

final class WeatherDateListener implements DateSlider.OnDateSelectedListener {

    final WeatherStatistics screen; // Reference to the main screen

    WeatherDateListener(WeatherStatistics weatherStatistics) {
        this.screen = weatherStatistics;

    }

    @Override
    public void onDateSelected(Calendar time) {
        // Display the chart with the new date values
        if (this.screen.weekStart.get(Calendar.WEEK_OF_YEAR) != time
                .get(Calendar.WEEK_OF_YEAR)) {

            WeatherStatistics.registerClick();

            this.screen.weekStart.set(Calendar.WEEK_OF_YEAR, time.get(Calendar.WEEK_OF_YEAR));
            // getWeekYear gives the year the week belongs to, so a week 1 that starts in late
            // December takes the following year.
            this.screen.weekStart.set(Calendar.YEAR, time.getWeekYear());

            // weekEnd is weekStart plus 7 days minus 1 second, so 00:00:00 gives 23:59:59 six days
            // later.
            this.screen.weekEnd.setTimeInMillis(this.screen.weekStart.getTimeInMillis());
            this.screen.weekEnd.add(Calendar.DAY_OF_YEAR, 7);
            this.screen.weekEnd.add(Calendar.SECOND, -1);

            // The label joins start and end, each formatted with dateFormat, around " - ".
            String text = this.screen.dateFormat.format(this.screen.weekStart.getTime()) + " - " + this.screen.dateFormat.format(this.screen.weekEnd.getTime());
            this.screen.chart.u().a(text);
            this.screen.loadChartData();
        }

    }
}
