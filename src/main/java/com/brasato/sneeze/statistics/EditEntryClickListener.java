/*
 * Opens AddEntry in edit mode for one stored entry when the bound view is clicked.
 */
package com.brasato.sneeze.statistics;

import android.content.Intent;
import android.view.View;

import com.brasato.sneeze.form.AddEntry;

final class EditEntryClickListener implements View.OnClickListener 
{
	final EntryDetailStatistics statistics;
    final long entryId;	

    EditEntryClickListener(final EntryDetailStatistics statistics, final long entryId) 
    { 
    	this.statistics = statistics;
        this.entryId = entryId; 
    }

    @Override
    public final void onClick(View v) 
    {
        Intent intent = new Intent(statistics.getBaseContext(), AddEntry.class);
        // AddEntry receives the boolean "EDIT" set to true and the entry's id as a long under
        // "ID".
        intent.putExtra("EDIT", true);
        intent.putExtra("ID", this.entryId);
        statistics.startActivity(intent);
    }
}
