package com.brasato.sneeze.settings;

import android.content.Intent;
import android.view.View;

final class RootCategoryClickListener implements View.OnClickListener {

	final SettingsMainMenu menu;

	RootCategoryClickListener(final SettingsMainMenu p_Activity) {
		this.menu = p_Activity;
	}


	@Override
	public final void onClick(View v) {
		SettingsMainMenu.registerClick();
		final Intent intent = new Intent(this.menu.getBaseContext(), RootCategory.class);
		// RootCategory finishes at once without this extra, and its value decides which default
		// roots, title and footer are shown.
		intent.putExtra("GROUP_IDENTIFIER", "CATEGORY_MEDICATION");
		this.menu.startActivity(intent);
	}
	
}
