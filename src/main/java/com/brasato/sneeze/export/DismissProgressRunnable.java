/*
 * Closes the activity's progress dialog when ExportRunnable posts it to the UI handler. It does
 * nothing when no dialog was ever shown.
 */
package com.brasato.sneeze.export;

final class DismissProgressRunnable implements Runnable
{
	final ExportOverview overview;
	DismissProgressRunnable(ExportOverview overview) { this.overview = overview; }
	@Override
    public final void run() {
        if (overview.progressDialog != null)
        	overview.progressDialog.dismiss();
    }
}
