/*
 * Click handler that SettingsMainMenu attaches to its About button; it keeps only the menu
 * activity, which supplies the context and the launch helper.
 */
package com.brasato.sneeze.settings;

import android.view.View;

import com.brasato.sneeze.About;

/**
 * Plays the feedback sound, then opens About through launchActivity.
 */
final class AboutClickListener implements View.OnClickListener {

	final SettingsMainMenu menu;

	AboutClickListener(final SettingsMainMenu p_Activity) {
		this.menu = p_Activity;
	}


	@Override
	public final void onClick(View v) {
		SettingsMainMenu.registerClick();
		this.menu.launchActivity(this.menu.getBaseContext(), About.class);
	}

}
