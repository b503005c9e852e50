package com.brasato.sneeze.statistics;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Passes touches to the chart of MedicamentsStatistics. An IllegalArgumentException is logged,
 * and the touch is still consumed.
 */
final class MedicamentsChartTouchListener implements View.OnTouchListener {

    final MedicamentsStatistics screen;

    MedicamentsChartTouchListener(MedicamentsStatistics medicamentsStatistics) {
        this.screen = medicamentsStatistics;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            this.screen.chart.onTouch(v, event);
        } catch (IllegalArgumentException e) {
            Log.e("MEDICAMENTS_STATISTICS", "history position bug found!");
        }
        return true;
    }
}
