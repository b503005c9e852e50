/*
 * Click handler that SettingsMainMenu attaches to its knowledge base button; the menu activity it
 * holds supplies the base context and the launchActivity helper.
 */
package com.brasato.sneeze.settings;

import android.view.View;

import com.brasato.sneeze.marketing.KnowledgeBase;

/**
 * Plays the feedback sound, then opens KnowledgeBase through launchActivity.
 */
final class KnowledgeBaseClickListener implements View.OnClickListener {

	final SettingsMainMenu menu;

	KnowledgeBaseClickListener(final SettingsMainMenu p_Activity) {
		this.menu = p_Activity;
	}


	@Override
	public final void onClick(View v) {
		SettingsMainMenu.registerClick();
		this.menu.launchActivity(this.menu.getBaseContext(), KnowledgeBase.class);
	}

}
