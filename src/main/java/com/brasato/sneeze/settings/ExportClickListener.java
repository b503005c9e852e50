/*
 * Click handler that SettingsMainMenu attaches to its export button; it keeps the menu activity,
 * which supplies the base context and the launch helper used here.
 */
package com.brasato.sneeze.settings;

import android.view.View;

import com.brasato.sneeze.export.ExportOverview;

/**
 * Plays the feedback sound, then opens ExportOverview through launchActivity.
 */
final class ExportClickListener implements View.OnClickListener {

	final SettingsMainMenu menu;

	ExportClickListener(final SettingsMainMenu p_Activity) {
		this.menu = p_Activity;
	}


	@Override
	public final void onClick(View v) {
		SettingsMainMenu.registerClick();
		this.menu.launchActivity(this.menu.getBaseContext(), ExportOverview.class);
	}

}
