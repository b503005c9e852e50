/*
 * Background-thread worker started by CountrySelectedListener; it seeds the pollen calendar, then
 * posts the dismiss task to the activity's main-thread handler.
 */
package com.brasato.sneeze.settings;

import com.brasato.sneeze.database.PollenCalendarSeeder;

final class PollenDataLoader implements Runnable {

	final SettingsGeneral activity;

	PollenDataLoader(final SettingsGeneral p_Activity) {
		this.activity = p_Activity;
	}


	@Override
	public final void run()
	{
		PollenCalendarSeeder.populateDatabase(this.activity.getBaseContext());
		this.activity.handler.post(this.activity.dismissTask);
	}

}
