/*
 * Persists the feedback sounds toggle as pref_feedback_sounds and switches the SoundManager
 * singleton to match, restoring the toggle's padding on each change.
 */
package com.brasato.sneeze.settings;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.telmero.sound.SoundManager;
import com.telmero.ui.FrogToggleButton;

final class FeedbackSoundsListener implements CompoundButton.OnCheckedChangeListener {

	final SettingsGeneral activity;
	final FrogToggleButton toggleButton;
	final int paddingLeft;
	final int paddingTop;
	final int paddingRight;

	FeedbackSoundsListener(
		final SettingsGeneral p_Activity,
		final FrogToggleButton p_toggleButton,
		final int p_paddingLeft,
		final int p_paddingTop,
		final int p_paddingRight
	) {
		this.activity = p_Activity;
		this.toggleButton = p_toggleButton;
		this.paddingLeft = p_paddingLeft;
		this.paddingTop = p_paddingTop;
		this.paddingRight = p_paddingRight;
	}


	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		this.toggleButton.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, 0);
		final SharedPreferences.Editor editor = this.activity.preferences.edit();
		editor.putBoolean("pref_feedback_sounds", isChecked);
		editor.commit();

		// Updated only after the preference is committed, so the stored setting and the live sound
		// manager agree.
		SoundManager.getInstance().setEnabled(isChecked);

		// Unlike the other toggles, the click is registered only when sounds are turned on, and
		// only after the manager is enabled, so it comes after sound is back on.
		if (isChecked)
		{
			SettingsGeneral.registerClick();
		}
	}

}
