package com.brasato.sneeze.statistics;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Passes touches to the chart of NaturalStatistics. An IllegalArgumentException is logged,
 * and the touch is still consumed.
 */
final class NaturalChartTouchListener implements View.OnTouchListener {

    final NaturalStatistics screen;

    NaturalChartTouchListener(NaturalStatistics naturalStatistics) {
        this.screen = naturalStatistics;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            this.screen.chart.onTouch(v, event);
        } catch (IllegalArgumentException e) {
            Log.e("NATURAL_STATISTICS", "history position bug found!");
        }
        return true;
    }
}
