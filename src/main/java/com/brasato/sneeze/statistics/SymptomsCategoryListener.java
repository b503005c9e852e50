package com.brasato.sneeze.statistics;

import android.widget.RadioGroup;

import com.brasato.sneeze.Ids;

/**
 * Turns the checked radio button into a symptom effects category and has the screen load it.
 */
final class SymptomsCategoryListener implements RadioGroup.OnCheckedChangeListener {

    final SymptomsStatistics screen;

    SymptomsCategoryListener(SymptomsStatistics symptomsStatistics) {
        this.screen = symptomsStatistics;

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Any other id, including -1 when the group is cleared, loads nothing.
        if (checkedId == Ids.effects_category_1) {
            this.screen.loadCategory("CATEGORY_EFFECTS_1");
        } else if (checkedId == Ids.effects_category_2) {
            this.screen.loadCategory("CATEGORY_EFFECTS_2");
        } else if (checkedId == Ids.effects_category_3) {
            this.screen.loadCategory("CATEGORY_EFFECTS_3");
        }

    }

}
