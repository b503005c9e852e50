package com.brasato.sneeze.statistics;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Cancelling the pollen selection dialog also charts the checked pollens, because each check box
 * has already set the flag of its category.
 */
final class PollenDialogCancelListener implements DialogInterface.OnCancelListener {

    final PollenStatistics statistics;
    final Dialog dialog;

    PollenDialogCancelListener(PollenStatistics pollenStatistics, Dialog dialog) {
        this.statistics = pollenStatistics;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.statistics.loadChartData();
    }
}
