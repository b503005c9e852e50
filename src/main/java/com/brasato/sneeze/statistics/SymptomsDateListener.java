/*
 * Reacts to a date picked on the symptoms slider only when its month or year differs from
 * startDate. On a change, it counts the click, copies the picked month and year into startDate,
 * and sets endDate a week later. It then relabels the chart with monthFormat, stores the pick in
 * today and reloads the current category.
 */
package com.brasato.sneeze.statistics;

import com.telmero.ui.DateSlider;

import java.util.Calendar;

final class SymptomsDateListener implements DateSlider.OnDateSelectedListener {

    final SymptomsStatistics screen;

    SymptomsDateListener(SymptomsStatistics symptomsStatistics) {
        this.screen = symptomsStatistics;

    }

    @Override
    public void onDateSelected(Calendar time) {
        //Display the chart with the new date values
        if (this.screen.startDate.get(Calendar.MONTH) != time.get(Calendar.MONTH) || this.screen.startDate.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            SymptomsStatistics.registerClick();
            this.screen.startDate.set(Calendar.MONTH, time.get(Calendar.MONTH));
            this.screen.startDate.set(Calendar.YEAR, time.get(Calendar.YEAR));

            // endDate is startDate plus 7 days minus 1 second, so 00:00:00 gives 23:59:59 six days
            // later.
            this.screen.endDate.setTimeInMillis(this.screen.startDate.getTimeInMillis());
            this.screen.endDate.add(Calendar.DAY_OF_YEAR, 7);
            this.screen.endDate.add(Calendar.SECOND, -1);
            String text = this.screen.monthFormat.format(this.screen.startDate.getTime());
            this.screen.chart.u().a(text);
            this.screen.today = time;
            this.screen.loadCategory(this.screen.categoryIdentifier);
        }

    }
}
