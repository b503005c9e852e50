/*
 * Paged purchase promotion screen. onCreate connects the drag space to a page listener and the
 * close and buy buttons to their own listeners, and each listener is constructed with this
 * activity. updateDots redraws the two page dots from currentDot; both are package-visible, so
 * other classes in the package can move the highlight. Back presses are counted in a field that is
 * never reset.
 */
package com.brasato.sneeze.marketing;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.telmero.ui.DragableSpace;
import com.telmero.ui.FrogButton;
import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.Drawables;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;

/**
 * Promotion screen with paged content. The first press of the
 * back key is ignored, the second one closes the activity.
 */
public class BuyPromoActivity extends BaseActivity
{
	DragableSpace dragSpace;
	/**
	 * One-based index of the highlighted dot, compared against loop indexes 1 and 2 in updateDots.
	 */
	int currentDot = 1;
	/**
	 * Number of back presses swallowed so far; once it is above zero, every later back press
	 * finishes the activity.
	 */
	private int backPressCount = 0;
	
	/**
	 * Highlights the dot of the current page.
	 */
	static void updateDots(BuyPromoActivity activity)
	{
		Resources resources = activity.getResources();
		for(int i = 1; i <= 2; i++)
		{
			// Dots are looked up by resource name (dot1, dot2) rather than by a constant id, so
			// the layout must define both ids for findViewById to find them.
			int dotId = resources.getIdentifier("dot" + i, "id", activity.getPackageName());
			ImageView dot = (ImageView)activity.findViewById(dotId);
			if(i == activity.currentDot)
			{
				dot.setImageDrawable(activity.getResources().getDrawable(Drawables.dot_selected));
			}
			else
			{
				dot.setImageDrawable(activity.getResources().getDrawable(Drawables.dot));
			}
		}
	}
	
	@Override 
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.buy_promo);
		
		dragSpace = (DragableSpace)findViewById(Ids.drag_space);
		dragSpace.setPageListener(new BuyPromoPageAdvance(this));
		FrogButton close = (FrogButton)findViewById(Ids.close_promo);
		close.setOnClickListener(new BuyPromoCloseListener(this));
		FrogButton buy = (FrogButton)findViewById(Ids.buy_button);
		buy.setOnClickListener(new BuyPromoBuyListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Second and later back presses call finish(), and the event still goes on to
		// super.onKeyDown.
		if(android.view.KeyEvent.KEYCODE_BACK == keyCode && backPressCount > 0)
		{
			finish();
		}
		else if(android.view.KeyEvent.KEYCODE_BACK == keyCode)
		{
			// On the first press the count goes up and false is returned without calling super, so
			// the base class never sees that event.
			backPressCount++;
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}	
}
