package com.brasato.sneeze.statistics;

import android.view.View;

/**
 * Button of the pollen screen that opens the pollen selection dialog; sharing goes through the
 * action bar item, as on the other chart screens.
 */
final class PollenSelectionClickListener implements View.OnClickListener {

    final PollenStatistics statistics;

    PollenSelectionClickListener(PollenStatistics pollenStatistics) {
        this.statistics = pollenStatistics;
    }

    @Override
    public void onClick(View v) {
        PollenStatistics.showPollenSelectionDialog(this.statistics);
    }
}
