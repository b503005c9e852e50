package com.brasato.sneeze.settings;

import android.view.View;

import com.brasato.sneeze.marketing.Help;

/**
 * Plays the feedback sound, then opens Help through openActivity.
 */
final class HelpClickListener implements View.OnClickListener {

	final SettingsMainMenu menu;

	HelpClickListener(final SettingsMainMenu p_Activity) {
		this.menu = p_Activity;
	}


	@Override
	public final void onClick(View v) {
		SettingsMainMenu.playFeedbackSound();
		this.menu.openActivity(this.menu.getBaseContext(), Help.class);
	}

}
