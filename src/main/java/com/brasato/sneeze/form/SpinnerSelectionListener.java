/*
 * Calls the entry's onSelectionChanged whenever the spinner reports a selection, whichever item it
 * is; a cleared selection does nothing.
 */
package com.brasato.sneeze.form;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

final class SpinnerSelectionListener implements OnItemSelectedListener {
	private final AddEntry entry;
	
	public SpinnerSelectionListener(AddEntry formEntry) {
		entry = formEntry;
	}
	
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		entry.onSelectionChanged();
	}

	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
