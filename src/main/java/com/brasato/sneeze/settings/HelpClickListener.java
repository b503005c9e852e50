/*
 * Click handler that SettingsMainMenu attaches to its help button; the menu activity it keeps
 * supplies the base context and launchActivity.
 */
package com.brasato.sneeze.settings;

import android.view.View;

import com.brasato.sneeze.marketing.Help;

/**
 * Plays the feedback sound, then opens Help through launchActivity.
 */
final class HelpClickListener implements View.OnClickListener {

	final SettingsMainMenu menu;

	HelpClickListener(final SettingsMainMenu p_Activity) {
		this.menu = p_Activity;
	}


	@Override
	public final void onClick(View v) {
		SettingsMainMenu.registerClick();
		this.menu.launchActivity(this.menu.getBaseContext(), Help.class);
	}

}
