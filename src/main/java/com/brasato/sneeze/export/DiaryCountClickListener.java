/*
 * Builds a new SneezeDbHelper on each tap and asks it for the row count of tbl_entry as a string.
 * It shows that count after the localized label in a long toast.
 */
package com.brasato.sneeze.export;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.brasato.sneeze.Strings;
import com.brasato.sneeze.database.SneezeDbHelper;

/**
 * Shows the number of records in the diary table tbl_entry in a toast.
 */
final class DiaryCountClickListener implements OnClickListener
{
	final ExportOverview overview;
	DiaryCountClickListener(ExportOverview overview) { this.overview = overview; }
	@Override
	public final void onClick(View v)
	{
		SneezeDbHelper sh = new SneezeDbHelper(overview.getBaseContext());
		String recordCount = sh.countRecords("tbl_entry");
		// When countRecords returns null, the tap shows nothing.
		if (recordCount != null)
		{
			Toast toast = Toast.makeText(overview.getBaseContext(), overview.getResources().getString(Strings.record_count) + " " + recordCount, Toast.LENGTH_LONG);
			toast.show();
		}
	}
}
