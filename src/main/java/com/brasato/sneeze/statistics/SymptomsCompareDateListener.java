/*
 * Reacts to a date picked on the comparison slider only when its year differs from startDate's
 * year, so a new week within the same year changes nothing. On a change, it counts the click,
 * moves startDate to the picked week and year, and sets endDate a week later. It then relabels the
 * chart with yearFormat, stores the pick in today and reloads the current category.
 */
package com.brasato.sneeze.statistics;

import com.telmero.ui.DateSlider;

import java.util.Calendar;

final class SymptomsCompareDateListener implements DateSlider.OnDateSelectedListener {

    final SymptomsCompareStatistics screen;

    SymptomsCompareDateListener(SymptomsCompareStatistics symptomsCompareStatistics) {
        this.screen = symptomsCompareStatistics;
    }

    @Override
    public void onDateSelected(Calendar time) {
        //Display the chart with the new date values
        if (this.screen.startDate.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            SymptomsCompareStatistics.registerClick();
            this.screen.startDate.set(Calendar.WEEK_OF_YEAR, time.get(Calendar.WEEK_OF_YEAR));
            this.screen.startDate.set(Calendar.YEAR, time.get(Calendar.YEAR));

            // endDate is startDate plus 7 days minus 1 second, so a start at 00:00:00 ends at
            // 23:59:59 six days later.
            this.screen.endDate.setTimeInMillis(this.screen.startDate.getTimeInMillis());
            this.screen.endDate.add(Calendar.DAY_OF_YEAR, 7);
            this.screen.endDate.add(Calendar.SECOND, -1);
            String text = this.screen.yearFormat.format(this.screen.startDate.getTime());
            this.screen.chart.u().a(text);
            this.screen.today = time;
            this.screen.loadCategory(this.screen.categoryIdentifier);
        }

    }
}
