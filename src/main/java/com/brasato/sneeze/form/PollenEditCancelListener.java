/*
 * Closes the pollen editor when clicked by calling its finish, with no result step.
 */
package com.brasato.sneeze.form;

import android.view.View;
import android.view.View.OnClickListener;

public final class PollenEditCancelListener implements OnClickListener {
	private final PollenEdit editor;
	
	public PollenEditCancelListener(PollenEdit pollenEditor) {
		editor = pollenEditor;
	}
	
	public void onClick(View v) {
		editor.finish();
	}
}
