/*
 * Opens the entry form to edit today's entry after recording the click.
 * StartActivity.refreshEntryView prepares the intent, which carries the EDIT flag and the entry
 * id.
 */
package com.brasato.sneeze;

import android.content.Intent;
import android.view.View;

final class EditEntryClickListener
	implements android.view.View.OnClickListener
{

	public final void onClick(View view)
	{
		StartActivity.registerClick();
		activity.startActivity(intent);
	}
	
	EditEntryClickListener(StartActivity activity, Intent intent)
	{
		this.activity = activity;
		this.intent = intent;
	}
	
	final StartActivity activity;	
	final Intent intent;
}
