/*
 * Gives a statistics menu row pressed-state feedback and, on release, picks a destination from two
 * stored preferences. If "prefs_never_rate_this_app" is true it opens ProVersionOnly with "id" 4.
 * Otherwise a true "prefs_rated_app" opens SymptomsCompareStatistics and a false one opens
 * RateUsFeature. Down colours the row, cancel clears it, and up clears it and calls
 * StatisticsMenu.registerClick first.
 */
package com.brasato.sneeze.statistics;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.brasato.sneeze.ColorRes;
import com.brasato.sneeze.marketing.ProVersionOnly;
import com.brasato.sneeze.marketing.RateUsFeature;

final class RateOrProTouchListener implements View.OnTouchListener 
{
	final StatisticsMenu menu;
	final RelativeLayout layout;

	RateOrProTouchListener(final StatisticsMenu menu, final RelativeLayout layout)
	{
		this.menu = menu;
		this.layout = layout;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) 
	{
		// Read on every event, though only the up branch uses it. Both preferences default to
		// false, so a user who has set neither lands on RateUsFeature.
		boolean neverRateThisApp = menu.preferences.getBoolean("prefs_never_rate_this_app", false);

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
			Intent intent;

			if (neverRateThisApp)
			{			
				// These intents use the touched view's context, unlike the menu's base context
				// used by the other menu listeners.
				intent = new Intent(v.getContext(), ProVersionOnly.class);
				intent.putExtra("id", 4);
			}
			else 
			{
				boolean ratedApp = menu.preferences.getBoolean("prefs_rated_app", false);

				if (ratedApp)
				{						
					intent = new Intent(v.getContext(), SymptomsCompareStatistics.class);
				}
				else 
				{	
					intent = new Intent(v.getContext(), RateUsFeature.class);
				}
			}
			menu.startActivity(intent);
		}
		// Returning true for every action keeps the gesture's cancel and up events coming here.
		return true;
	}
}
