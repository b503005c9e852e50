/*
 * Forwards each touch on the comparison chart to the chart's own onTouch.
 */
package com.brasato.sneeze.statistics;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class SymptomsCompareChartTouchListener implements View.OnTouchListener {

    final SymptomsCompareStatistics screen;

    SymptomsCompareChartTouchListener(SymptomsCompareStatistics symptomsCompareStatistics) {
        this.screen = symptomsCompareStatistics;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // An IllegalArgumentException from the chart is only logged, and true is still returned so
        // the gesture keeps arriving.
        try {
            this.screen.chart.onTouch(v, event);
        } catch (IllegalArgumentException e) {
            Log.e("SYMPTOM_CHART", "history position bug found!");
        }

        return true;
    }

}
