/*
 * Five-page help screen. onCreate connects the drag space to a page listener, sets a start offset
 * on the background animation based on the launching intent, and hands the start button to an
 * animation listener and a click listener, each built with this activity. The back key leaves
 * through returnToStart, which stores the help-intro flag as false and brings the start screen to
 * the front.
 */
package com.brasato.sneeze.marketing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telmero.ui.DragableSpace;
import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.Drawables;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.AnimIds;
import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.StartActivity;
import com.brasato.sneeze.StoreLinks;

/**
 * Displays the help pages. Leaving them returns
 * to the start screen.
 */
public class Help extends BaseActivity 
{
	DragableSpace dragSpace;
	/**
	 * One-based index of the highlighted dot, matched against 1..5 in updateDots; it is
	 * package-visible so classes in the package can change it before they redraw.
	 */
	int currentDot = 1;
	
	/**
	 * Highlights the dot of the current page.
	 */
	static void updateDots(Help help)
	{
		Resources resources = help.getResources();
		// There are five pages, so the help layout must define dot1 to dot5 for the name lookup
		// below.
		for(int i = 1; i <= 5; i++)
		{
			int dotId = resources.getIdentifier("dot" + i, "id", help.getPackageName());
			ImageView dot = (ImageView)help.findViewById(dotId);
			if(i == help.currentDot)
			{
				dot.setImageDrawable(help.getResources().getDrawable(Drawables.dot_selected));
			}
			else
			{
				dot.setImageDrawable(help.getResources().getDrawable(Drawables.dot));
			}
		}
	}

	@Override 
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.help);
		
        StoreLinks.isLite();
        initHeader(false, false);
		
		final RelativeLayout background = (RelativeLayout)findViewById(Ids.background);
				
		final ImageButton start = (ImageButton)findViewById(Ids.start_button);
		
		dragSpace = (DragableSpace)findViewById(Ids.drag_space);
		dragSpace.setPageListener(new HelpPageAdvance(this));
		
		final Animation backgroundAnimation = AnimationUtils.loadAnimation(this, AnimIds.background_animation);

		Bundle extras = getIntent().getExtras(); 
		// The delay is chosen here. If extras exist and menu is true or missing, the animation
		// starts at once (0 ms). If menu is false, or there are no extras at all, it waits 700 ms.
		if(extras != null)
		{
			boolean start_at_beginning = extras.getBoolean("menu", true);
			if(start_at_beginning)
			{
				backgroundAnimation.setStartOffset(0);		
			}
			else
			{
				backgroundAnimation.setStartOffset(700);		
			}
		}
		else
		{
			backgroundAnimation.setStartOffset(700);		
		}
		// The listener is attached before setAnimation, so it is in place by the time the
		// animation begins.
		backgroundAnimation.setAnimationListener(new HelpAnimationListener(this, start));
		background.setAnimation(backgroundAnimation);
		
		start.setOnClickListener(new HelpButtonClickListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
    	if(android.view.KeyEvent.KEYCODE_BACK == keyCode)
    	{
    		// returnToStart finishes this activity, and the key event is then still passed to
    		// super.onKeyDown.
    		returnToStart();
    	}	
        return super.onKeyDown(keyCode,  event);
	}

	final void returnToStart()
	{
		// commit() writes display_help_intro=false synchronously, so the value is stored before
		// StartActivity is launched.
		SharedPreferences preferences = this.getBaseContext().getSharedPreferences("sneeze_preference", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("display_help_intro", false);
		editor.commit();			

		Intent intent = new Intent(this.getBaseContext(), StartActivity.class);
        // With CLEAR_TOP, if StartActivity is already in the task, the activities above it are
        // removed instead of a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);	
	    // The custom enter and exit animations have to follow startActivity to apply to this
	    // transition.
	    overridePendingTransition(AnimIds.enter_transition, AnimIds.exit_transition);		
		this.finish();
	}
}
