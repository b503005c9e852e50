package com.brasato.sneeze;

import android.view.View;
import android.widget.ImageButton;

final class MenuButtonClickListener
	implements android.view.View.OnClickListener
{

	public final void onClick(View view)
	{
		// Clears the pressed background set by the touch listener.
		button.setBackgroundDrawable(null);
		StartActivity.registerClick();
		// The popup is anchored to the menu button, which stays visible (the add button is gone
		// while today's entry exists).
		activity.menu.setAnchor(button);
		activity.menu.show();
	}
	
	MenuButtonClickListener(StartActivity activity, ImageButton button)
	{
		this.activity = activity;
		this.button = button;
	}
	
	final StartActivity activity;	
	final ImageButton button;
}
