/*
 * Screen shown when a feature is limited in the lite version. After the layout and header are set
 * up, it attaches a close listener and a buy listener, each constructed with this activity; what
 * the buttons do lies in those listeners.
 */
package com.brasato.sneeze.marketing;

import android.os.Bundle;

import com.telmero.ui.FrogButton;
import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;

/**
 * Shown when a feature is not available
 * in the lite version.
 */

public class LimitedLiteVersion extends BaseActivity 
{

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.limited_lite_version);
		
		initHeader(false, false);
        
		FrogButton close = (FrogButton)findViewById(Ids.close_button);
		close.setOnClickListener(new LimitedLiteCloseListener(this));
		FrogButton buy = (FrogButton)findViewById(Ids.buy_button);
		buy.setOnClickListener(new LimitedLiteBuyListener(this));
	}

}
