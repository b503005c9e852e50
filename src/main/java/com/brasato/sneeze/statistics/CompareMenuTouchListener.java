/*
 * Gives a statistics menu row pressed-state feedback and, when a touch on it is released, opens
 * the symptom comparison screen. Down paints the row in the pressed colour and cancel clears it.
 * Up clears it, calls StatisticsMenu.registerClick and starts SymptomsCompareStatistics.
 */
package com.brasato.sneeze.statistics;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.brasato.sneeze.ColorRes;

final class CompareMenuTouchListener implements View.OnTouchListener 
{
	final StatisticsMenu menu;
	final RelativeLayout layout;

	CompareMenuTouchListener(final StatisticsMenu menu, final RelativeLayout layout)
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
			StatisticsMenu.registerClick();
		
			layout.setBackgroundDrawable(null);
			Intent intent = new Intent(menu.getBaseContext(), SymptomsCompareStatistics.class);
			menu.startActivity(intent);
		}
		// Returning true for every action consumes the whole gesture, so this listener keeps
		// receiving the cancel and up events it depends on. Actions such as move change nothing.
		return true;
	}
}
