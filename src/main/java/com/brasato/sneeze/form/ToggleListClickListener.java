/*
 * Toggles the pollen list and its help button together: a click shows both when the list is gone
 * and hides both otherwise, so the button follows the list.
 */
package com.brasato.sneeze.form;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.telmero.ui.FrogButton;

final class ToggleListClickListener implements OnClickListener {
	private final AddEntry entry;
	private final ListView list;
	private final FrogButton helpButton;
	
	public ToggleListClickListener(AddEntry formEntry, ListView pollenList, FrogButton button) {
		entry = formEntry;
		list = pollenList;
		helpButton = button;
	}
	
	public void onClick(View view) {
		// A list set to INVISIBLE counts as shown, so a click then hides both.
		if (list.getVisibility() == View.GONE) {
			list.setVisibility(View.VISIBLE);
			helpButton.setVisibility(View.VISIBLE);
		}
		else {
			list.setVisibility(View.GONE);
			helpButton.setVisibility(View.GONE);
		}
	}
}
