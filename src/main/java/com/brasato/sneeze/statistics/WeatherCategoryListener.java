package com.brasato.sneeze.statistics;

import android.widget.RadioGroup;

import com.brasato.sneeze.Ids;

/**
 * Stores the symptom effects category picked in the radio group on the weather screen and then
 * reloads the chart data.
 */
final class WeatherCategoryListener implements RadioGroup.OnCheckedChangeListener {

    final WeatherStatistics screen;

    WeatherCategoryListener(WeatherStatistics weatherStatistics) {
        this.screen = weatherStatistics;

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // The category is stored first and the reload follows. Any other checked id, such as -1
        // after clearing, changes neither.
        if (checkedId == Ids.effects_category_1) {
            this.screen.categoryId = "CATEGORY_EFFECTS_1";
            this.screen.loadChartData();
        } else if (checkedId == Ids.effects_category_2) {
            this.screen.categoryId = "CATEGORY_EFFECTS_2";
            this.screen.loadChartData();
        } else if (checkedId == Ids.effects_category_3) {
            this.screen.categoryId = "CATEGORY_EFFECTS_3";
            this.screen.loadChartData();
        }
    }
}
