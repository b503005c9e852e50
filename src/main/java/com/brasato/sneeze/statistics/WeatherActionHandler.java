/*
 * ActionCallback for the weather chart. It reports the ic_info drawable id. When cleared, it shows
 * the short lite-version toast in lite builds or hands the screen to WeatherStatistics.shareChart.
 */
package com.brasato.sneeze.statistics;

import android.widget.Toast;

import com.telmero.ui.ActionCallback;
import com.brasato.sneeze.Drawables;
import com.brasato.sneeze.StoreLinks;
import com.brasato.sneeze.Strings;

final class WeatherActionHandler implements ActionCallback {

    final WeatherStatistics screen;

    WeatherActionHandler(WeatherStatistics weatherStatistics) {
        this.screen = weatherStatistics;

    }

    @Override
    public int getSelectedIndex() {
        // Returns a drawable resource id, not a position, and the same one on every call.
        return Drawables.ic_info;
    }

    @Override
    public void clearSelection() {
        // In lite builds only a toast is shown and shareChart is never called.
        if (StoreLinks.isLite()) {
            Toast.makeText(this.screen.getBaseContext(), this.screen.getString(Strings.lite_version_message),
                    Toast.LENGTH_SHORT).show();
        } else {
            WeatherStatistics.shareChart(this.screen);
        }
    }

}
