package com.brasato.sneeze.settings;

import android.view.View;

import com.brasato.sneeze.About;

/**
 * Plays the feedback sound, then opens About through openActivity.
 */
final class AboutClickListener implements View.OnClickListener {

	final SettingsMainMenu menu;

	AboutClickListener(final SettingsMainMenu p_Activity) {
		this.menu = p_Activity;
	}


	@Override
	public final void onClick(View v) {
		SettingsMainMenu.playFeedbackSound();
		this.menu.openActivity(this.menu.getBaseContext(), About.class);
	}

}
