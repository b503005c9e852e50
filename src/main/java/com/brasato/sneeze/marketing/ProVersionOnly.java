/*
 * Pro-version teaser screen: after the layout and header are set up, it chooses the teaser image
 * from an integer id passed in the intent extras and gives the buy button a listener built with
 * this activity.
 */
package com.brasato.sneeze.marketing;

import android.os.Bundle;
import android.widget.ImageView;

import com.telmero.ui.FrogButton;
import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.Drawables;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;

/**
 * This page shows a different advertising / information
 * depending on what parameter is passed.
 */
public class ProVersionOnly extends BaseActivity
{
	@Override 
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.pro_version_only);
		
        initHeader(false, false);
		
		int newId = -1;
		
		Bundle extras = getIntent().getExtras(); 
		if(extras != null)
		{
			// A missing id key gives 0 here, which shows the default teaser; with no extras at
			// all, newId stays -1.
			newId = extras.getInt("id");
		}
		
		ImageView icon = (ImageView)findViewById(Ids.pro_image);
		
		// Ids 0 and 1 both show the default teaser, and 2 to 4 each have their own image; -1 or
		// any other value leaves the image from the layout.
		if(newId == 0)
		{
			icon.setImageDrawable(getResources().getDrawable(Drawables.pro_teaser_default));
		}
		else if(newId == 1)
		{
			icon.setImageDrawable(getResources().getDrawable(Drawables.pro_teaser_default));
		}
		else if(newId == 2)
		{
			icon.setImageDrawable(getResources().getDrawable(Drawables.pro_teaser_two));
		}
		else if(newId == 3)
		{
			icon.setImageDrawable(getResources().getDrawable(Drawables.pro_teaser_three));
		}
		else if(newId == 4)
		{
			icon.setImageDrawable(getResources().getDrawable(Drawables.pro_teaser_four));
		}
		
		FrogButton buyTitle = (FrogButton)findViewById(Ids.buy_button);
		buyTitle.setOnClickListener(new ProVersionBuyListener(this));
	}
}
