/*
 * Handles the export button. Unflagged lite builds get a toast and stop. Otherwise the database is
 * opened only long enough to test for stored weather entries. If any exist, a dialog asks for
 * confirmation and leads to ConfirmExportListener or CancelDialogListener. If none exist, the
 * database is exported to "hayfeverDiary" at once and the result is shown in a toast.
 */
package com.brasato.sneeze.export;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.brasato.sneeze.StoreLinks;
import com.brasato.sneeze.Strings;
import com.brasato.sneeze.database.SneezeDbHelper;
import com.brasato.sneeze.database.WeatherEntryStore;

final class ExportClickListener implements OnClickListener
{
	final ExportOverview overview;
	ExportClickListener(ExportOverview overview) { this.overview = overview; }
	@Override
	public final void onClick(View view)
	{
		// Blocking this off for lite users, but allowing for flagged lite users.
		if (StoreLinks.isLite() && (!StoreLinks.isFlagged()))
		{
			Toast.makeText(this.overview.getBaseContext(), this.overview.getString(Strings.full_version_only), Toast.LENGTH_LONG).show();
			return;
		}
		SneezeDbHelper sh = new SneezeDbHelper(this.overview.getBaseContext());
		sh.open();
		// Loads every weather entry only to learn whether the list is empty. sh is closed before
		// either the dialog or the export below.
		boolean existingWeatherData = WeatherEntryStore.getAllEntries(sh).size() > 0;
		sh.close();
		if (existingWeatherData)
		{
			// ask the user to confirm before going on.
			AlertDialog.Builder builder = new AlertDialog.Builder(overview);
			builder.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle(Strings.export_warning_title)
			.setMessage(Strings.export_warning_message)
			.setCancelable(false)
			.setPositiveButton(Strings.continue_button, new ConfirmExportListener(this.overview))
			.setNegativeButton(Strings.cancel_button,new CancelDialogListener(this.overview)).show();
		}
		else
		{
			// A null result from exportDatabase means failure, and the toast names the folder and
			// file it tried to write.
			if (sh.exportDatabase("hayfeverDiary") == null)
				Toast.makeText(this.overview.getBaseContext(), this.overview.getResources().getString(Strings.export_failed) + " hayfeverDiary/sneeze.db", Toast.LENGTH_LONG).show();
			else
			{
				Toast.makeText(this.overview.getBaseContext(), this.overview.getResources().getString(Strings.export_complete), Toast.LENGTH_SHORT).show();
				SneezeDbHelper sh2 = new SneezeDbHelper(this.overview.getBaseContext());
				sh2.open();
				sh2.close();
			}
		}
	}
}
