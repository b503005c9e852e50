package com.brasato.sneeze.statistics;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.brasato.sneeze.ColorRes;

/**
 * Same pressed-row handling as the other menu listeners, but opens NaturalStatistics on release.
 */
final class NaturalMenuTouchListener implements View.OnTouchListener {

    final RelativeLayout layout;     //The layout who shows the menu options, it has listeners attached to
    final StatisticsMenu menu;

    NaturalMenuTouchListener(StatisticsMenu menu, RelativeLayout layout) {
        this.menu = menu;
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) { // Change the background of the option when it is touched
            this.layout.setBackgroundColor(this.menu.getResources().getColor(ColorRes.menu_item_pressed));
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) { // Set the original background when touch is removed
            this.layout.setBackgroundDrawable(null);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Any UP opens the screen, even if the finger slid off the row, because moves are
            // ignored.
            StatisticsMenu.registerClick();

            this.layout.setBackgroundDrawable(null);
            Intent i = new Intent(this.menu.getBaseContext(), NaturalStatistics.class);
            this.menu.startActivity(i);
        }
        // Consuming the DOWN is what makes the rest of the gesture arrive here.
        return true;
    }
}
