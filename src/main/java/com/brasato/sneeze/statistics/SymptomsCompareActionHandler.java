/*
 * ActionCallback for the symptoms comparison chart. It reports the ic_info drawable id. When
 * cleared, it either shows the short lite-version toast or shares the chart through
 * SymptomsCompareStatistics.shareChart.
 */
package com.brasato.sneeze.statistics;

import android.widget.Toast;

import com.telmero.ui.ActionCallback;
import com.brasato.sneeze.Drawables;
import com.brasato.sneeze.StoreLinks;
import com.brasato.sneeze.Strings;

final class SymptomsCompareActionHandler implements ActionCallback {

    final SymptomsCompareStatistics screen;

    SymptomsCompareActionHandler(SymptomsCompareStatistics symptomsCompareStatistics) {
        this.screen = symptomsCompareStatistics;

    }

    @Override
    public int getSelectedIndex() {
        // A drawable resource id, the same on every call, not a list position.
        return Drawables.ic_info;
    }

    @Override
    public void clearSelection() {
        // Lite builds only get a short toast and never reach shareChart.
        if (StoreLinks.isLite()) {
            Toast.makeText(screen.getBaseContext(), screen.getString(Strings.lite_version_message),
                    Toast.LENGTH_SHORT).show();
        } else {
            SymptomsCompareStatistics.shareChart(screen);
        }
    }


}
