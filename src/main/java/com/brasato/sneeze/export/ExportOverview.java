/*
 * Activity behind the export screen. onCreate fixes the orientation, builds the external-storage
 * subfolder path, and wires each button and the auto-backup checkbox to a listener. The checkbox
 * starts from the stored preference, false if none is stored. Each listener keeps a reference back
 * to this activity and reaches progressDialog, handler, dismissRunnable and exportPath through it,
 * so these fields are package-private shared state.
 */
package com.brasato.sneeze.export;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import com.telmero.ui.FrogButton;
import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;

public class ExportOverview extends BaseActivity
{
	ProgressDialog progressDialog;
	/**
	 * Bound to the thread that builds the activity, the UI thread, so runnables posted to it from
	 * the worker thread run there.
	 */
	Handler handler = new Handler();
	Runnable dismissRunnable = new DismissProgressRunnable(this);
	String exportPath;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.export_overview);
		setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Relative folder "/Android/data/<package>/files/", which ShareClickListener appends to
		// the external storage root.
		exportPath = "/Android/data/" + this.getPackageName() + "/files/";
		initHeader(false, false);
		{
			// This file holds "pref_enable_auto_backup" and is the one that BackupAgent backs up.
			SharedPreferences preferences = this.getSharedPreferences("sneeze_preference", MODE_PRIVATE);
			FrogButton b;

			b = (FrogButton) this.findViewById(Ids.record_count_button);
			b.setOnClickListener(new DiaryCountClickListener(this));
			
			b = (FrogButton) this.findViewById(Ids.export_button);
			b.setOnClickListener(new ExportClickListener(this));

			// the share button is hidden, but still gets its listener.
			b = (FrogButton) this.findViewById(Ids.share_button);
			b.setVisibility(View.GONE);
			b.setOnClickListener(new ShareClickListener(this));
			
			// auto backup.
			{
				CheckBox c = (CheckBox) this.findViewById(Ids.auto_backup_checkbox);
				c.setChecked(preferences.getBoolean("pref_enable_auto_backup", false));
				c.setOnCheckedChangeListener(new AutoBackupToggleListener(this, preferences));
			}
		}
	}
	
}
