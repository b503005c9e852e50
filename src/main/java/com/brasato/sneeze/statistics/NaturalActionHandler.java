package com.brasato.sneeze.statistics;

import android.widget.Toast;

import com.telmero.ui.ActionCallback;
import com.brasato.sneeze.Drawables;
import com.brasato.sneeze.StoreLinks;
import com.brasato.sneeze.Strings;

/**
 * Share action callback for NaturalStatistics.
 */
final class NaturalActionHandler implements ActionCallback {

    final NaturalStatistics screen;

    NaturalActionHandler(NaturalStatistics naturalStatistics) {
        this.screen = naturalStatistics;
    }

    @Override
    public int getSelectedIndex() {
        // A drawable resource id, not a position.
        return Drawables.ic_info;
    }

    @Override
    public void clearSelection() {
        // Lite builds only see a short toast; all other builds share the chart.
        if (StoreLinks.isLite()) {
            Toast.makeText(this.screen.getBaseContext(), this.screen.getString(Strings.lite_version_message),
                    Toast.LENGTH_SHORT).show();
        } else {
            NaturalStatistics.shareChart(this.screen);
        }
    }
}
