/*
 * Maps spinner positions to medication chart categories and asks the screen to redraw the chart
 * with that category.
 */
package com.brasato.sneeze.statistics;

import android.view.View;
import android.widget.AdapterView;

final class MedicamentsCategoryListener implements AdapterView.OnItemSelectedListener {

    final MedicamentsStatistics screen;

    MedicamentsCategoryListener(MedicamentsStatistics medicamentsStatistics) {
        this.screen = medicamentsStatistics;

    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int pos, long id) {
        // The order is shifted: position 0 shows CATEGORY_MEDICATION_4, and positions 1 to 3 show
        // categories 1 to 3. Any other position does nothing.
        if (pos == 0) {
            this.screen.showChart("CATEGORY_MEDICATION_4");
        } else if (pos == 1) {
            this.screen.showChart("CATEGORY_MEDICATION_1");
        } else if (pos == 2) {
            this.screen.showChart("CATEGORY_MEDICATION_2");
        } else if (pos == 3) {
            this.screen.showChart("CATEGORY_MEDICATION_3");
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        // Do nothing.
    }
}
