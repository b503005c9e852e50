package com.brasato.sneeze;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;

import com.brasato.sneeze.settings.SettingsMainMenu;
import com.telmero.sound.SoundManager;
import com.telmero.tools.SecureBaseActivity;
import com.telmero.ui.ActionBar;
import com.telmero.ui.ActionCallback;

/**
 * Base of all screens: the header bar with its settings item, the click sound, activity start and
 * the licence and signature checks.
 */
public class BaseActivity extends SecureBaseActivity implements ActionCallback
{

	/** The header bar of the current layout; chart screens add their share item to it. */
	protected ActionBar actionBar;

	/**
	 * Sets up the header bar of the layout just set.
	 *
	 * @param showHome a click on the title closes the screen
	 * @param showSettings the bar gets an item that opens the settings menu
	 */
	public void initHeader(final boolean showHome, final boolean showSettings)
	{
		actionBar = (ActionBar) findViewById(Ids.titleBar);
		actionBar.setTitle(getTitle());
		if (showHome)
		{
			actionBar.setButtonListener(new View.OnClickListener()
			{
				public void onClick(final View view)
				{
					finish();
				}
			});
		}
		if (showSettings)
		{
			actionBar.addItem(this, -1);
		}
	}

	/** Icon of the settings item in the header bar. */
	public int getSelectedIndex()
	{
		return Drawables.settingsIcon;
	}

	/** The settings item was chosen. */
	public void clearSelection()
	{
		launchActivity(this, SettingsMainMenu.class);
	}

	/**
	 * Plays the click sound when it is loaded.
	 */
	public static void registerClick()
	{
		if (SoundManager.getSoundId("buttonClick") != null)
		{
			SoundManager.getInstance().playSound("buttonClick");
		}
	}

	public void launchActivity(final Context context, final Class<?> activityClass)
	{
		startActivity(new Intent(context, activityClass));
	}

	@Override
	public boolean isOnline()
	{
		return super.isOnline();
	}

	/**
	 * @return true for a debuggable (test) build
	 */
	public boolean isTestMode()
	{
		return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/**
	 * @return whether a licence server has confirmed the licence; there is none for this build, so
	 *         the check refuses
	 */
	public boolean isLicensed()
	{
		return false;
	}

	/**
	 * @param encodedKey encoded hash of the expected signing certificate
	 * @return true when the app's signature matches
	 */
	public boolean checkSignature(final String encodedKey)
	{
		return verifySignature(encodedKey);
	}
}
