/*
 * Colours a statistics menu row while it is pressed and, on release, opens ProVersionOnly with the
 * int extra "id" set to 1. Down applies the pressed colour and cancel clears the background. Up
 * clears it and calls StatisticsMenu.registerClick before starting the activity.
 */
package com.brasato.sneeze.statistics;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.brasato.sneeze.ColorRes;
import com.brasato.sneeze.marketing.ProVersionOnly;

final class ProNaturalMenuTouchListener implements View.OnTouchListener 
{
	final StatisticsMenu menu;
	final RelativeLayout layout;

	ProNaturalMenuTouchListener(final StatisticsMenu menu, final RelativeLayout layout)
	{
		this.menu = menu;
		this.layout = layout;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) 
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			layout.setBackgroundColor(menu.getResources().getColor(ColorRes.menu_item_pressed));
		}
		else if (event.getAction() == MotionEvent.ACTION_CANCEL)
		{
			layout.setBackgroundDrawable(null);
		}
		else if (event.getAction() == MotionEvent.ACTION_UP) 
		{
			layout.setBackgroundDrawable(null);
			StatisticsMenu.registerClick();
			Intent intent = new Intent(menu.getBaseContext(), ProVersionOnly.class);
			// The pollen, weather and rate-or-pro listeners send 2, 3 and 4 under the same key.
			intent.putExtra("id", 1);
			menu.startActivity(intent);
		}		
		// Returning true for all actions keeps the later events of the gesture coming to this
		// listener.
		return true;
	}
}
