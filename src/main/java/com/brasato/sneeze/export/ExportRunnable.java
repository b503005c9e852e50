/*
 * Runs PollenCalendarSeeder off the UI thread, then posts dismissRunnable to the activity's
 * handler so the progress dialog closes on the UI thread.
 */
package com.brasato.sneeze.export;

import com.brasato.sneeze.database.PollenCalendarSeeder;

final class ExportRunnable implements Runnable
{
	final ExportOverview overview;
	ExportRunnable(ExportOverview overview) { this.overview = overview; }

	@Override
    public final void run()
	{
		PollenCalendarSeeder.populateDatabase(this.overview.getBaseContext());
		// dismiss the progress dialog on the UI thread
		overview.handler.post(overview.dismissRunnable);
    }
}
