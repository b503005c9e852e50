/*
 * Makes one statistics menu row act as a button. Pressing tints the row and cancelling restores
 * it. Releasing restores the row, counts the click and starts WeatherStatistics.
 */
package com.brasato.sneeze.statistics;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.brasato.sneeze.ColorRes;

final class WeatherMenuTouchListener implements View.OnTouchListener {

    final StatisticsMenu menu;
    final RelativeLayout layout;     //The layout who shows the menu options, it has listeners attached to

    WeatherMenuTouchListener(StatisticsMenu menu, RelativeLayout layout) {
        this.menu = menu;
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            layout.setBackgroundColor(menu.getResources().getColor(ColorRes.menu_item_pressed));
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            layout.setBackgroundDrawable(null);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The background is cleared before the click is counted, so the row no longer looks
            // pressed if the user returns to the menu.
            layout.setBackgroundDrawable(null);
            StatisticsMenu.registerClick();
            Intent i = new Intent(menu.getBaseContext(), WeatherStatistics.class);
            menu.startActivity(i);
        }

        // Returning true for every event keeps the rest of the gesture coming here.
        return true;
    }
}
