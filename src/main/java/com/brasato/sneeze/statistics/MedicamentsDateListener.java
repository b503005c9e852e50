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
        if (this.screen.startDate.get(Calendar.MONTH) != time.get(Calendar.MONTH) || this.screen.startDate.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            // Reloads only when the month or the year differs from startDate.
            MedicamentsStatistics.onDateChange();
            String changeMessage = "change time is =" + time.getTime().toString();
            this.screen.startDate.set(Calendar.WEEK_OF_YEAR, time.get(Calendar.WEEK_OF_YEAR));
            this.screen.startDate.set(Calendar.YEAR, time.get(Calendar.YEAR));

            // endDate is startDate plus 7 days minus 1 second, so 00:00:00 lands on 23:59:59 six
            // days later.
            this.screen.endDate.setTimeInMillis(this.screen.startDate.getTimeInMillis());
            this.screen.endDate.add(Calendar.DAY_OF_YEAR, 7);
            this.screen.endDate.add(Calendar.SECOND, -1);
            String rangeMessage = "Start Date = " + this.screen.startDate.getTime().toString() + " end=" + this.screen.endDate.getTime().toString();
            String text = this.screen.monthFormat.format(this.screen.startDate.getTime());
            this.screen.chart.u().a(text);
            // The picked date is kept in queryDate before showChart runs with the current
            // category.
            this.screen.queryDate = time;
            this.screen.showChart(this.screen.category);
        }
    }
}
