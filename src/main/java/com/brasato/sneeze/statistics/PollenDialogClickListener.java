package com.brasato.sneeze.statistics;

import android.app.Dialog;
import android.view.View;

/**
 * OK button of the pollen selection dialog: closes the dialog and charts the checked pollens.
 */
final class PollenDialogClickListener implements View.OnClickListener {

    final PollenStatistics statistics;
    final Dialog dialog;

    PollenDialogClickListener(PollenStatistics pollenStatistics, Dialog dialog) {
        this.statistics = pollenStatistics;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The check boxes have already set the flags of the categories.
        this.dialog.dismiss();
        this.statistics.loadChartData();
    }
}
