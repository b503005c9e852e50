package com.brasato.sneeze.statistics;

import android.view.View;
import android.widget.AdapterView;

/**
 * Maps selected list positions to natural remedy category keys.
 */
final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    final NaturalStatistics screen;

    SpinnerSelectionListener(NaturalStatistics naturalStatistics) {
        this.screen = naturalStatistics;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int pos, long id) {
        // Positions 0 to 2 map to categories 1 to 3. Any other position is ignored.
        if (pos == 0) {
            this.screen.showCategory("CATEGORY_NATURAL_1");
        } else if (pos == 1) {
            this.screen.showCategory("CATEGORY_NATURAL_2");
        } else if (pos == 2) {
            this.screen.showCategory("CATEGORY_NATURAL_3");
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        // Do nothing.
    }
}
