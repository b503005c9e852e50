package com.brasato.sneeze.settings;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that SettingsMainMenu attaches to its settings button; it keeps the menu activity
 * only to get a context and to start the general settings screen.
 */
final class SettingsGeneralClickListener implements View.OnClickListener {

	final SettingsMainMenu menu;

	SettingsGeneralClickListener(final SettingsMainMenu p_Activity) {
		this.menu = p_Activity;
	}


	@Override
	public final void onClick(View v) {
		SettingsMainMenu.registerClick();
		// Starts SettingsGeneral with a plain intent rather than through launchActivity.
		final Intent intent = new Intent(this.menu.getBaseContext(), SettingsGeneral.class);
		this.menu.startActivity(intent);
	}

}
