/*
 * Stores the pollen calendar country chosen in the general settings spinner. When
 * PollenCalendarSeeder reports the database needs seeding, it shows a modal progress dialog and
 * starts a PollenDataLoader thread. That thread later posts the activity's DismissDialogTask,
 * which closes the dialog and releases the orientation lock set here.
 */
package com.brasato.sneeze.settings;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.AdapterView;

import com.brasato.sneeze.Strings;
import com.brasato.sneeze.database.PollenCalendarSeeder;

final class CountrySelectedListener implements AdapterView.OnItemSelectedListener {

	final SettingsGeneral activity;

	CountrySelectedListener(final SettingsGeneral p_Activity) {
		this.activity = p_Activity;
	}


	@Override
	public final void onItemSelected(final AdapterView p_parent, final View p_view, final int p_position, final long p_id) {
		final SharedPreferences.Editor editor = this.activity.preferences.edit();
		// Position 0 maps to DE and any other position maps to UK, matching how SettingsGeneral
		// picks the initial selection.
		if (p_position == 0) {
			editor.putString("pref_pollen_calendar_country", "DE");
		} else {
			editor.putString("pref_pollen_calendar_country", "UK");
		}
		// commit writes synchronously, so the country is stored before the seeding check below
		// runs.
		editor.commit();

		// check database
		boolean seedingNeeded = PollenCalendarSeeder.isSeedingNeeded(this.activity.getBaseContext());

		// Nothing is shown or started when no seeding is needed.
		if (seedingNeeded) {
			// request the orientation of the current configuration
			this.activity.setRequestedOrientation(this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			// setup progress dialog
			this.activity.progressDialog = ProgressDialog.show(this.activity, "", this.activity.getString(Strings.pollenLoading) , true, false);
			// run new thread to load new data
			final Thread thread = new Thread(new PollenDataLoader(this.activity));
			// start thread
			thread.start();
		}
	}


	@Override
	public final void onNothingSelected(AdapterView p_parent)
	{
	}

}
