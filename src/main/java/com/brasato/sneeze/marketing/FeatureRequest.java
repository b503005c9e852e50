/*
 * Feature request screen: it sets up its layout and header, and each time it resumes it attaches a
 * share listener, built with this activity, to the share_title button.
 */
package com.brasato.sneeze.marketing;

import android.os.Bundle;
import android.widget.Button;

import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;

public class FeatureRequest extends BaseActivity
{

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        setContentView(LayoutIds.feature_request);		
        
		initHeader(false, false);		
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The listener is bound in onResume, so a fresh instance replaces the old one every time
		// the screen comes back to the foreground.
		Button shareTitleButton = (Button)findViewById(Ids.share_title);
		shareTitleButton.setOnClickListener(new FeatureRequestShareListener(this));
	}
}
