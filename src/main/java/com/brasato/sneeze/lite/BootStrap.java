/*
 * Lite entry activity that locks the screen to portrait, switches StoreLinks into lite mode and
 * calls prepareStartup before the shared base activity's onCreate runs, then shows a short "Lite
 * Version" toast; destroy and configuration changes just pass through to the base class.
 */
package com.brasato.sneeze.lite;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import com.brasato.sneeze.StoreLinks;

public class BootStrap extends com.brasato.sneeze.BootStrap
{
    @Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}
	
    @Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
    
    @Override 
	public void onCreate(Bundle savedInstanceState) 
	{
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	
		StoreLinks.setLite(true);
		
		prepareStartup();
		
		super.onCreate(savedInstanceState);

		Toast.makeText(getBaseContext(), "Lite Version", Toast.LENGTH_SHORT).show();
	}

}
