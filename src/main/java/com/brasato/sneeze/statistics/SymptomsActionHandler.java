/*
 * ActionCallback for the symptoms chart. It reports the ic_info drawable id. When cleared, it
 * shows a short lite-version toast in lite builds, or otherwise shares the chart through
 * SymptomsStatistics.shareChart.
 */
package com.brasato.sneeze.statistics;

import android.widget.Toast;

import com.telmero.ui.ActionCallback;
import com.brasato.sneeze.Drawables;
import com.brasato.sneeze.StoreLinks;
import com.brasato.sneeze.Strings;

final class SymptomsActionHandler implements ActionCallback {

    final SymptomsStatistics screen;

    SymptomsActionHandler(SymptomsStatistics symptomsStatistics) {
        this.screen = symptomsStatistics;

    }

    @Override
    public int getSelectedIndex() {
        // Returns a drawable id rather than an index, and the same one every time.
        return Drawables.ic_info;
    }

    @Override
    public void clearSelection() {
        if (StoreLinks.isLite()) {
            Toast.makeText(this.screen.getBaseContext(), this.screen.getString(Strings.lite_version_message),
                    Toast.LENGTH_SHORT).show();
        } else {
            SymptomsStatistics.shareChart(this.screen);
        }
    }

}
