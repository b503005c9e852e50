/*
 * On click, the pollen editor first runs finishWithResult and is then closed, so that call happens
 * before finish.
 */
package com.brasato.sneeze.form;

import android.view.View;
import android.view.View.OnClickListener;

public final class PollenEditSaveListener implements OnClickListener {
	private final PollenEdit editor;
	
	public PollenEditSaveListener(PollenEdit pollenEditor) {
		editor = pollenEditor;
	}
	
	public void onClick(View v) {
		editor.finishWithResult();
		editor.finish();
	}
}
