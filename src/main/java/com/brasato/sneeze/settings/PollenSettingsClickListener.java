/*
 * Calls the settings menu's static registerClick, then has the menu launch the pollen settings
 * activity using its base context.
 */
package com.brasato.sneeze.settings;

import android.view.View;

final class PollenSettingsClickListener implements View.OnClickListener {
	
	final SettingsMainMenu menu;
	
    PollenSettingsClickListener(SettingsMainMenu settingsmainmenu) {
    	super();
    	menu = settingsmainmenu;
    }

	public void onClick(View view) {
		
		SettingsMainMenu.registerClick();
        menu.launchActivity(menu.getBaseContext(), PollenSettings.class);

	}
	

}
