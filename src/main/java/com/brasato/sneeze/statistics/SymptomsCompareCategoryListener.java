/*
 * Maps the checked radio button of the comparison screen to one of three symptom effects
 * categories and loads it.
 */
package com.brasato.sneeze.statistics;

import android.widget.RadioGroup;

import com.brasato.sneeze.Ids;

final class SymptomsCompareCategoryListener implements RadioGroup.OnCheckedChangeListener {

    final SymptomsCompareStatistics screen;

    SymptomsCompareCategoryListener(SymptomsCompareStatistics symptomsCompareStatistics) {
        this.screen = symptomsCompareStatistics;

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Ids other than the three category buttons, such as -1 after the group is cleared, load
        // nothing.
        if (checkedId == Ids.effects_category_1) {
            this.screen.loadCategory("CATEGORY_EFFECTS_1");
        } else if (checkedId == Ids.effects_category_2) {
            this.screen.loadCategory("CATEGORY_EFFECTS_2");
        } else if (checkedId == Ids.effects_category_3) {
            this.screen.loadCategory("CATEGORY_EFFECTS_3");
        }

    }

}
