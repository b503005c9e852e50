/*
 * Opens the category screen for the effects group when clicked, after calling the settings menu's
 * static registerClick.
 */
package com.brasato.sneeze.settings;

import android.content.Intent;
import android.view.View;

final class EffectsCategoryClickListener implements View.OnClickListener {
	
	final SettingsMainMenu menu;
	
	EffectsCategoryClickListener(SettingsMainMenu settingsmainmenu) {
		
		super();
		menu = settingsmainmenu;
		
	}

	public void onClick(View view) {
		
		SettingsMainMenu.registerClick();

    	Intent intent = new Intent(menu.getBaseContext(), RootCategory.class);
    	// Same extra key as the natural listener, which passes CATEGORY_NATURAL instead.
    	intent.putExtra("GROUP_IDENTIFIER", "CATEGORY_EFFECTS");
    	menu.startActivity(intent);
		
	}


}
