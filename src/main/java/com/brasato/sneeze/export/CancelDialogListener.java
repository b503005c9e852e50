/*
 * Negative-button handler for the export warning dialog. It does nothing, so the dialog just
 * closes and no export runs.
 */
package com.brasato.sneeze.export;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener
{
	final ExportOverview overview;
	CancelDialogListener(ExportOverview overview) { this.overview = overview; }
	/**
	 * Called when cancel button is pressed.
	 */
	@Override
    public final void onClick(DialogInterface dialog,int which)
	{
    }
}
