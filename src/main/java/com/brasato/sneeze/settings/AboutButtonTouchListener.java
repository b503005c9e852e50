/*
 * Swaps the About menu button between its pressed and normal background drawables as touch events
 * arrive, giving press feedback while the separate click listener handles navigation.
 */
package com.brasato.sneeze.settings;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.brasato.sneeze.DimenIds;
import com.brasato.sneeze.Drawables;

final class AboutButtonTouchListener implements View.OnTouchListener {

	final SettingsMainMenu menu;
	final Button button;

	AboutButtonTouchListener(final SettingsMainMenu p_Activity, final Button p_Button) {
		this.menu = p_Activity;
		this.button = p_Button;
	}


	@Override
	public final boolean onTouch(View p_view, MotionEvent p_event)
	{
		// CANCEL restores the normal drawable just like UP, so a gesture taken away mid-press
		// doesn't leave the button looking pressed; MOVE and other actions leave it unchanged.
		if (p_event.getAction() == MotionEvent.ACTION_CANCEL) {
			this.button.setBackgroundDrawable(this.menu.getResources().getDrawable(Drawables.menuButton));
		} else if (p_event.getAction() == MotionEvent.ACTION_DOWN) {
			this.button.setBackgroundDrawable(this.menu.getResources().getDrawable(Drawables.menuButtonPressed));
		} else if (p_event.getAction() == MotionEvent.ACTION_UP) {
			this.button.setBackgroundDrawable(this.menu.getResources().getDrawable(Drawables.menuButton));
		}

		// Runs after every event: a new background can replace the view's padding with the
		// drawable's own.
		this.button.setPadding(0, (int) this.menu.getResources().getDimension(DimenIds.menuButtonPaddingTop), 0, 0);
		// Returning false leaves the event unconsumed, so the button's own handling and its click
		// listener still run.
		return false;
	}

}
