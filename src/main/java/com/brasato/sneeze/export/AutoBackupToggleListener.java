/*
 * Handles the auto-backup checkbox. Lite builds that are not flagged get a toast and the box is
 * forced back off. Every other build stores the new state under "pref_enable_auto_backup" in the
 * preferences passed in.
 */
package com.brasato.sneeze.export;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Toast;

import com.brasato.sneeze.StoreLinks;
import com.brasato.sneeze.Strings;

final class AutoBackupToggleListener implements OnCheckedChangeListener
{
	final ExportOverview overview;
	final SharedPreferences preferences;
	AutoBackupToggleListener(ExportOverview overview, SharedPreferences preferences) { this.overview = overview; this.preferences = preferences; }
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (StoreLinks.isLite() && (!StoreLinks.isFlagged()))
		{
			Toast.makeText(this.overview.getBaseContext(), this.overview.getString(Strings.full_version_only), Toast.LENGTH_LONG).show();
			// The reset fires this listener again with false and takes this same branch, so the
			// preference is never written for these users.
			buttonView.setChecked(false);
			return;
		}
		else
			buttonView.setChecked(isChecked);
		SharedPreferences.Editor editor = this.preferences.edit();
		editor.putBoolean("pref_enable_auto_backup", isChecked);
		editor.commit();
	}
}
