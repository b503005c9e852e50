package com.brasato.sneeze.lite;

import android.content.SharedPreferences;

import com.brasato.sneeze.BaseApplication;
import com.brasato.sneeze.StoreLinks;

/**
 * Application of the lite version; marks the lite mode
 * in the preferences.
 */
public class StartApplication extends BaseApplication
{
	@Override
	public void onCreate()
	{
		// The lite flag is set before super.onCreate so the base application start-up already sees
		// lite mode.
		StoreLinks.setLite(true);
		super.onCreate();
		SharedPreferences preferences = getBaseContext().getSharedPreferences("sneeze_preference", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("pref_is_lite", true);
		editor.commit();
	}
}
