/*
 * Makes one statistics menu row act as a button. Pressing tints the row and cancelling restores
 * it. Releasing restores the row, counts the click and opens MedicamentsStatistics.
 */
package com.brasato.sneeze.statistics;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.brasato.sneeze.ColorRes;

final class MedicamentsMenuTouchListener implements View.OnTouchListener {

    final RelativeLayout layout;     //The layout who shows the menu options, it has listeners attached to
    final StatisticsMenu menu;

    MedicamentsMenuTouchListener(StatisticsMenu menu, RelativeLayout layout) {
        this.menu = menu;
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Other actions such as ACTION_MOVE change nothing, so a press that slides away keeps its
        // tint until an up or cancel event arrives.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            layout.setBackgroundColor(this.menu.getResources().getColor(ColorRes.menu_item_pressed));
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            layout.setBackgroundDrawable(null);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Here the click is counted before the background is cleared.
            StatisticsMenu.registerClick();

            layout.setBackgroundDrawable(null);
            Intent i = new Intent(this.menu.getBaseContext(), MedicamentsStatistics.class);
            this.menu.startActivity(i);
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this listener.
        return true;
    }
}
