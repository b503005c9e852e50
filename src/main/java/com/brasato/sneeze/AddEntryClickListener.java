/*
 * Handles a tap on the add-entry button by recording the click and then opening the entry form
 * with the prepared intent. In the lite build, once the stored entry count reaches the cap, it
 * opens the LimitedLiteVersion screen instead.
 */
package com.brasato.sneeze;

import android.content.Intent;
import android.view.View;

import com.brasato.sneeze.database.SneezeDbHelper;
import com.brasato.sneeze.database.WeatherEntryStore;

final class AddEntryClickListener
	implements android.view.View.OnClickListener
{

	public final void onClick(View view)
	{
		StartActivity.registerClick();

		if(StoreLinks.isLite())
		{
			com.brasato.sneeze.database.SneezeDbHelper dbhelper = new SneezeDbHelper(activity.getBaseContext());
			dbhelper.open();
			
			int currentEntryCount = WeatherEntryStore.countEntries(dbhelper);
			
			dbhelper.close();

			// StoreLinks.getVersionCode() acts as the entry cap here, and the test is >=, so with
			// a cap of N the form opens only while fewer than N entries are stored.
			if(currentEntryCount >= StoreLinks.getVersionCode())
				activity.launchActivity(activity.getBaseContext(), com.brasato.sneeze.marketing.LimitedLiteVersion.class);
			else
				activity.startActivity(intent);
		}
		else
		{
			activity.startActivity(intent);
		}
	}
	
	AddEntryClickListener(StartActivity activity, Intent intent)
	{
		this.activity = activity;
		this.intent = intent;
	}
	
	final StartActivity activity;	
	final Intent intent;
}
