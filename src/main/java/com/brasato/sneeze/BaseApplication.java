package com.brasato.sneeze;

import android.app.Application;
import android.content.SharedPreferences;

import com.telmero.sound.SoundManager;

/**
 * Application of the full version. Runs in every process start (also when only the reminder
 * receiver is woken), so it holds the process-wide start-up: the feedback sounds.
 */
public class BaseApplication extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();

		// The sound pool is static in SoundManager; the keys are the ones the screens play.
		SoundManager.init(getApplicationContext());
		SoundManager.loadSound("buttonClick", R.raw.button_click);
		SoundManager.loadSound("paper", R.raw.paper);
		SoundManager.loadSound("wheel", R.raw.wheel);

		// Feedback sounds are off unless switched on in the general settings.
		SharedPreferences prefs = getSharedPreferences("sneeze_preference", MODE_PRIVATE);
		SoundManager.getInstance().setEnabled(prefs.getBoolean("pref_feedback_sounds", false));
	}
}
