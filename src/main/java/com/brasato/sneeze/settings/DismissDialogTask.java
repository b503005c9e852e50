/*
 * Posted to the activity's handler by PollenDataLoader after seeding ends; it closes the loading
 * dialog and unlocks orientation.
 */
package com.brasato.sneeze.settings;

import android.content.pm.ActivityInfo;

final class DismissDialogTask implements Runnable
{
	final SettingsGeneral activity;

	DismissDialogTask(final SettingsGeneral p_Activity) {
		this.activity = p_Activity;
	}


	@Override
	public final void run()
	{
		// The dialog field can be null when no dialog was shown.
		if (this.activity.progressDialog != null) {
			this.activity.progressDialog.dismiss();
		}
		// releases the orientation lock CountrySelectedListener set for the load
		this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

}
