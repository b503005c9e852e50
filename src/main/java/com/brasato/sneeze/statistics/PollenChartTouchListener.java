package com.brasato.sneeze.statistics;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Passes touches to the chart of PollenStatistics. An IllegalArgumentException is logged,
 * and the touch is still consumed.
 */
final class PollenChartTouchListener implements View.OnTouchListener {

    final PollenStatistics screen;

    PollenChartTouchListener(PollenStatistics pollenStatistics) {
        this.screen = pollenStatistics;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            this.screen.chart.onTouch(v, event);
        } catch (IllegalArgumentException e) {
            Log.e("POLLEN_STATISTICS", "history position bug found!");
        }
        return true;
    }
}
