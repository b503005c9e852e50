/*
 * Makes one statistics menu row act as a button. Pressing tints the row and cancelling restores
 * it. Releasing restores the row, counts the click and starts PollenStatistics.
 */
package com.brasato.sneeze.statistics;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.brasato.sneeze.ColorRes;

final class PollenMenuTouchListener implements View.OnTouchListener {

    final RelativeLayout layout;     //The layout who shows the menu options, it has listeners attached to
    final StatisticsMenu menu;

    PollenMenuTouchListener(StatisticsMenu menu, RelativeLayout layout) {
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
            // Here the background is cleared before the click is counted. PollenStatistics is then
            // started from the menu's base context.
            layout.setBackgroundDrawable(null);
            StatisticsMenu.registerClick();
            Intent i = new Intent(menu.getBaseContext(), PollenStatistics.class);
            menu.startActivity(i);
        }
        // Returning true for every event keeps the later events of the gesture arriving here.
        return true;
    }
}
