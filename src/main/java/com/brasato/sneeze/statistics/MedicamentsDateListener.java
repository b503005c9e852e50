package com.brasato.sneeze.statistics;

import com.telmero.ui.DateSlider;

import java.util.Calendar;

/**
 * Moves the medication chart to the month picked on the date slider.
 */
final class MedicamentsDateListener implements DateSlider.OnDateSelectedListener {

    final MedicamentsStatistics screen;

    MedicamentsDateListener(MedicamentsStatistics medicamentsStatistics) {
        this.screen = medicamentsStatistics;

    }

    @Override
    public void onDateSelected(Calendar time) {
        // Display the chart with the new date values
        if (this.screen.monthStart.get(Calendar.MONTH) != time.get(Calendar.MONTH) || this.screen.monthStart.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            // Reloads only when the month or the year differs from monthStart.
            MedicamentsStatistics.registerClick();
            this.screen.monthStart.set(Calendar.WEEK_OF_YEAR, time.get(Calendar.WEEK_OF_YEAR));
            this.screen.monthStart.set(Calendar.YEAR, time.get(Calendar.YEAR));

            // chartEnd is monthStart plus 7 days minus 1 second, so 00:00:00 lands on 23:59:59 six
            // days later.
            this.screen.chartEnd.setTimeInMillis(this.screen.monthStart.getTimeInMillis());
            this.screen.chartEnd.add(Calendar.DAY_OF_YEAR, 7);
            this.screen.chartEnd.add(Calendar.SECOND, -1);
            String text = this.screen.monthFormat.format(this.screen.monthStart.getTime());
            this.screen.chart.u().a(text);
            // The picked date is kept in queryDate before showChart runs with the current
            // category.
            this.screen.queryDate = time;
            this.screen.showChart(this.screen.category);
        }
    }
}
