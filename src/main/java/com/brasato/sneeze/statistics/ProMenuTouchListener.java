package com.brasato.sneeze.statistics;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.brasato.sneeze.ColorRes;
import com.brasato.sneeze.marketing.ProVersionOnly;

/**
 * Menu row listener that opens ProVersionOnly instead of a statistics chart.
 */
final class ProMenuTouchListener implements View.OnTouchListener {

    final RelativeLayout layout;     //The layout who shows the menu options, it has listeners attached to
    final StatisticsMenu menu;

    ProMenuTouchListener(StatisticsMenu menu, RelativeLayout layout) {
        this.menu = menu;
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //Change the background of the option when it is touched
            this.layout.setBackgroundColor(menu.getResources().getColor(ColorRes.menu_item_pressed));
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // CANCEL removes the highlight and opens nothing.
            this.layout.setBackgroundDrawable(null);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            //Set the original background when touch is removed
            this.layout.setBackgroundDrawable(null);
            StatisticsMenu.registerClick();
            Intent i = new Intent(menu.getBaseContext(), ProVersionOnly.class);
            i.putExtra("id", 0);
            menu.startActivity(i);
        }

        // Returning true keeps the UP after a DOWN delivered here, and that UP is what opens the
        // screen.
        return true;
    }
}
