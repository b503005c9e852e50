/*
 * Reacts to the start screen's popup menu by building an intent for the AddEntry form. That intent
 * becomes an edit request when the second item is picked and an entry is selected. The same
 * lite-build entry cap as AddEntryClickListener is checked before the form starts.
 */
package com.brasato.sneeze;

import android.content.Intent;

import com.telmero.ui.popup.PopupMenuListener;
import com.brasato.sneeze.form.AddEntry;
import com.brasato.sneeze.database.SneezeDbHelper;
import com.brasato.sneeze.database.WeatherEntryStore;

final class AddEntryMenuListener
    implements PopupMenuListener
{

    AddEntryMenuListener(StartActivity activity1)
    {
        activity = activity1;
    }

    public final void onItemSelected(int position)
    {
        StartActivity.registerClick();
        Intent intent = new Intent(activity.getBaseContext(), AddEntry.class);

        // Position 1 is the edit item created in StartActivity.setupViews. While selectedEntryId
        // still holds its initial -1, the intent stays a plain add request.
        if(position == 1 && activity.selectedEntryId > -1L)
        {
            intent.putExtra("EDIT", true);
            intent.putExtra("ID", activity.selectedEntryId);
        }

        if(StoreLinks.isLite())
        {
			int numRemaining = StoreLinks.getVersionCode();

            com.brasato.sneeze.database.SneezeDbHelper dbhelper = new SneezeDbHelper(activity.getBaseContext());
            dbhelper.open();
			
            int currentEntryCount = WeatherEntryStore.countEntries(dbhelper);
			
            dbhelper.close();

            // This is the same >= check as the add button, so with a cap of N the limit screen
            // opens once N entries exist.
            if(currentEntryCount >= numRemaining)
                activity.launchActivity(activity.getBaseContext(), com.brasato.sneeze.marketing.LimitedLiteVersion.class);
            else
                activity.startActivity(intent);
        } else
        {
            activity.startActivity(intent);
        }
    }

    final StartActivity activity;
}
