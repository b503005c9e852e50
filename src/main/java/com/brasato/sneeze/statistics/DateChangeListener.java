package com.brasato.sneeze.statistics;

import com.telmero.ui.DateSlider;

import java.util.Calendar;

/**
 * Moves the pollen chart to the year picked on the date slider.
 */
final class DateChangeListener implements DateSlider.OnDateSelectedListener {

    final PollenStatistics screen;

    DateChangeListener(PollenStatistics pollenStatistics) {
        this.screen = pollenStatistics;
    }

    @Override
    public void onDateSelected(Calendar time) {
        // Only a change of year reloads. Another date in the same year is ignored.
        if (this.screen.startDate.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            PollenStatistics.registerClick();
            this.screen.startDate.set(Calendar.YEAR, time.get(Calendar.YEAR));

            // endDate is startDate plus 7 days minus 1 second.
            this.screen.endDate.setTimeInMillis(this.screen.startDate.getTimeInMillis());
            this.screen.endDate.add(Calendar.DAY_OF_YEAR, 7);
            this.screen.endDate.add(Calendar.SECOND, -1);
            // The chart title shows only the year, and loadChartData queries that year.
            String text = this.screen.yearFormat.format(this.screen.startDate.getTime());
            this.screen.chart.u().a(text);
            this.screen.loadChartData();
        }
    }
}
