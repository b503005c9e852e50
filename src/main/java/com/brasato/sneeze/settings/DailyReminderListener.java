/*
 * Saves the daily reminder toggle's state as pref_daily_reminder in the activity's shared
 * preferences, registering a click and restoring the toggle's padding on every change.
 */
package com.brasato.sneeze.settings;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.telmero.ui.FrogToggleButton;

final class DailyReminderListener implements CompoundButton.OnCheckedChangeListener {

	final SettingsGeneral activity;
	final FrogToggleButton toggleButton;
	/**
	 * The three paddings come from SettingsGeneral, so each change reapplies the same values used
	 * at setup.
	 */
	final int paddingLeft;
	final int paddingTop;
	final int paddingRight;

	DailyReminderListener(
		final SettingsGeneral p_Activity,
		final FrogToggleButton p_toggleButton,
		final int p_paddingLeft,
		final int p_paddingTop,
		final int p_paddingRight
	) {
		this.activity = p_Activity;
		this.toggleButton = p_toggleButton;
		this.paddingLeft = p_paddingLeft;
		this.paddingTop = p_paddingTop;
		this.paddingRight = p_paddingRight;
	}


	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		SettingsGeneral.registerClick();
		// The bottom padding is 0, as at setup; only the other three sides come from the stored
		// values.
		this.toggleButton.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, 0);
		SharedPreferences.Editor editor = this.activity.preferences.edit();
		editor.putBoolean("pref_daily_reminder", isChecked);
		// commit writes synchronously before the callback returns.
		editor.commit();
	}

}
