/*
 * Passes every touch on the symptoms chart to the chart's own onTouch.
 */
package com.brasato.sneeze.statistics;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class SymptomsChartTouchListener implements View.OnTouchListener {

    final SymptomsStatistics screen;

    SymptomsChartTouchListener(SymptomsStatistics symptomsStatistics) {
        this.screen = symptomsStatistics;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // An IllegalArgumentException from the chart is logged and swallowed, and the event is
        // still reported as handled.
        try {
            this.screen.chart.onTouch(v, event);
        } catch (IllegalArgumentException e) {
            Log.e("SYMPTOM_CHART", "history position bug found!");
        }
        return true;
    }
}
