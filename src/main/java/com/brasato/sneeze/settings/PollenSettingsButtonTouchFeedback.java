/*
 * Shows touch feedback on a settings-menu button: down sets the pressed background, while up or
 * cancel restores the normal background.
 */
package com.brasato.sneeze.settings;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class PollenSettingsButtonTouchFeedback implements View.OnTouchListener {
	
	final Button myButton;
	final SettingsMainMenu menu;

	PollenSettingsButtonTouchFeedback(SettingsMainMenu settingsmainmenu, Button button) {
		
		super();
		menu = settingsmainmenu;
		myButton = button;
		
	}

	public boolean onTouch(View view, MotionEvent motionevent) {
		
		int action = motionevent.getAction();
        // Other actions keep the current background.
        if (action == MotionEvent.ACTION_CANCEL)
        	myButton.setBackgroundDrawable(menu.getResources().getDrawable(com.brasato.sneeze.Drawables.menu_button));
        else
        if (action == MotionEvent.ACTION_DOWN)
        	myButton.setBackgroundDrawable(menu.getResources().getDrawable(com.brasato.sneeze.Drawables.menu_button_pressed));
        else
        if (action == MotionEvent.ACTION_UP)
        	myButton.setBackgroundDrawable(menu.getResources().getDrawable(com.brasato.sneeze.Drawables.menu_button));
        // Set after every event, since changing the background can replace the view's padding; the
        // other three sides become 0.
        myButton.setPadding(0, (int)menu.getResources().getDimension(com.brasato.sneeze.DimenIds.menu_button_padding_top), 0, 0);
		// Returning false keeps the event flowing, so the button's click handling still runs.
		return false;
	}

}
