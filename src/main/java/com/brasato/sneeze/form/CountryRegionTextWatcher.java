/*
 * Watches a text field and calls the form entry's onInputChanged on every change, so this field
 * feeds the same handler as the other entry text watcher.
 */
package com.brasato.sneeze.form;

import android.text.Editable;
import android.text.TextWatcher;

final class CountryRegionTextWatcher implements TextWatcher {
	private final AddEntry entry;
	
	public CountryRegionTextWatcher(AddEntry formEntry) {
		entry = formEntry;
	}
	
	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		entry.onInputChanged();
	}	
}
