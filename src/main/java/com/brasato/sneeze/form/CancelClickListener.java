/*
 * Closes the form entry when the view is clicked by calling its finish, with no save step here.
 */
package com.brasato.sneeze.form;

import android.view.View;
import android.view.View.OnClickListener;

final class CancelClickListener implements OnClickListener {
	private final AddEntry entry;
	
	public CancelClickListener(AddEntry formEntry) {
		entry = formEntry;
	}
	
	public void onClick(View view) {
		entry.finish();
	}
}
