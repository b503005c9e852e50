/*
 * Gives pressed-state feedback to a statistics menu row and opens OverviewStatistics when a touch
 * ends on it. A down event colours the row and cancel resets its background. Up resets it, calls
 * StatisticsMenu.registerClick and then starts the activity.
 */
package com.brasato.sneeze.statistics;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.brasato.sneeze.ColorRes;

final class OverviewMenuTouchListener implements View.OnTouchListener 
{
	final StatisticsMenu menu;
	final RelativeLayout layout;

	OverviewMenuTouchListener(final StatisticsMenu menu, final RelativeLayout layout)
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
			menu.startActivity(new Intent(menu.getBaseContext(), OverviewStatistics.class));
		}
		// Every action is consumed, so the rest of the gesture keeps arriving here. Any action
		// other than down, cancel or up leaves the row as it is.
		return true;
	}
}
