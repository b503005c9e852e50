/*
 * On click, the entry is saved only when incrementEntries returns true; otherwise the click does
 * nothing here.
 */
package com.brasato.sneeze.form;

import android.view.View;
import android.view.View.OnClickListener;

final class SaveClickListener implements OnClickListener {
	private final AddEntry entry;
	
	public SaveClickListener(AddEntry formEntry) {
		entry = formEntry;
	}
	
	public void onClick(View view) {
		if (entry.incrementEntries()) {
			entry.saveEntry();
		}
	}
}
