/*
 * Runs once the user confirms the export warning. It copies the database into "hayfeverDiary" and
 * shows a toast if that fails. On success it may start PollenCalendarSeeder on a background thread
 * behind a modal progress dialog, which ExportRunnable later closes by posting
 * DismissProgressRunnable.
 */
package com.brasato.sneeze.export;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.widget.Toast;

import com.brasato.sneeze.Strings;
import com.brasato.sneeze.database.PollenCalendarSeeder;
import com.brasato.sneeze.database.SneezeDbHelper;

final class ConfirmExportListener implements DialogInterface.OnClickListener
{
	final ExportOverview overview;
	ConfirmExportListener(ExportOverview overview) { this.overview = overview; }
	/**
	 * Called once the user has clicked to continue past the warning.
	 */
	@Override
    public final void onClick(DialogInterface dialog,int which)
	{
		SneezeDbHelper sh = new SneezeDbHelper(this.overview.getBaseContext());
        if (sh.exportDatabase("hayfeverDiary") == null)
			Toast.makeText(this.overview.getBaseContext(), this.overview.getResources().getString(Strings.export_failed) + " hayfeverDiary/sneeze.db", Toast.LENGTH_LONG).show();
		else
		{
			SharedPreferences preferences = this.overview.getSharedPreferences("sneeze_preference", Context.MODE_PRIVATE);
			// The seeding thread starts only if isSeedingNeeded returns true.
			boolean seedingNeeded = PollenCalendarSeeder.isSeedingNeeded(this.overview.getBaseContext());
			if (seedingNeeded)
			{
				// Locking the current orientation keeps a rotation from restarting the activity
				// while progressDialog and the worker thread still refer to it.
				this.overview.setRequestedOrientation(this.overview.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				this.overview.progressDialog = ProgressDialog.show(this.overview,"",this.overview.getString(Strings.please_wait),true,false);
				new Thread(new ExportRunnable(this.overview)).start();
			}
			// The completion toast appears at once, even while seeding may still be running on the
			// worker thread.
			Toast.makeText(this.overview.getBaseContext(), this.overview.getResources().getString(Strings.export_complete), Toast.LENGTH_SHORT).show();
		}
    }
}
