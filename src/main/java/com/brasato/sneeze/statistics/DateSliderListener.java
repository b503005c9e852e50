package com.brasato.sneeze.statistics;

import com.telmero.ui.DateSlider;

import java.util.Calendar;

/**
 * Moves the natural remedies chart to the month picked on the date slider.
 */
final class DateSliderListener implements DateSlider.OnDateSelectedListener {

    final NaturalStatistics screen;

    DateSliderListener(NaturalStatistics naturalStatistics) {
        this.screen = naturalStatistics;
    }

    @Override
    public void onDateSelected(Calendar time) {
        // Reloads only when the month or the year differs from monthStart.
        if (this.screen.monthStart.get(Calendar.MONTH) != time.get(Calendar.MONTH) || this.screen.monthStart.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            NaturalStatistics.registerClick();
            // monthStart moves to the first of the picked month; the title and the day count come
            // from it.
            this.screen.monthStart.set(time.get(Calendar.YEAR), time.get(Calendar.MONTH), 1);

            // monthEnd is monthStart plus 7 days minus 1 second.
            this.screen.monthEnd.setTimeInMillis(this.screen.monthStart.getTimeInMillis());
            this.screen.monthEnd.add(Calendar.DAY_OF_YEAR, 7);
            this.screen.monthEnd.add(Calendar.SECOND, -1);
            String text = this.screen.monthFormat.format(this.screen.monthStart.getTime());
            this.screen.chart.u().a(text);
            // The category queries read today.
            this.screen.today = time;
            this.screen.showCategory(this.screen.category);
        }
    }
}
