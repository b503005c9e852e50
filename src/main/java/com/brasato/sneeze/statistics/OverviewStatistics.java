/*
 * Lists all stored entries and offers edit and delete for each row through a context menu.
 * onResume calls loadEntries, which reads every entry from WeatherEntryStore into a fresh
 * EntryAdapter. The context menu adds items 1 and 2, and onContextItemSelected finds the tapped
 * entry by its list position. Edit opens AddEntry with the EDIT and ID extras. Delete removes the
 * entry and its details, plays a sound if one is registered, and reloads the list.
 */
package com.brasato.sneeze.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.form.AddEntry;

import java.util.List;

public class OverviewStatistics extends BaseActivity {
    /**
     * A raw List filled by loadEntries; each element is cast to PollenEntry when it is added to
     * the adapter.
     */
    List entries;

    /**
     * Builds a new adapter on each call, so the list shows the current database; it runs from
     * onResume and after a delete.
     */
    private void loadEntries() {
        EntryAdapter entryAdapter = new EntryAdapter(this, getBaseContext());

        com.brasato.sneeze.database.SneezeDbHelper dbHelper = new com.brasato.sneeze.database.SneezeDbHelper(getBaseContext());
        dbHelper.open();
        entries = com.brasato.sneeze.database.WeatherEntryStore.getAllEntries(dbHelper);
        dbHelper.close();

        for (int i = 0; i < entries.size(); i++) {
            entryAdapter.addEntry((com.brasato.sneeze.database.PollenEntry) entries.get(i));
        }

        // bind entryAdapter to view
        dbHelper.close();
        ListView entryView = (ListView) findViewById(com.brasato.sneeze.Ids.entryList);
        entryView.setAdapter(entryAdapter);
        entryView.invalidateViews();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        ListView listView = (ListView) findViewById(com.brasato.sneeze.Ids.entryList);
        ListAdapter adapter = listView.getAdapter();
        // get current entry
        com.brasato.sneeze.database.PollenEntry entry = (com.brasato.sneeze.database.PollenEntry) adapter.getItem(info.position);
        String message = "selectedMenuRowId=" + info.position + " entry=" + entry.getId();

        // IDs 1 and 2 match the items added in onCreateContextMenu; any other ID goes to the
        // superclass.
        switch (item.getItemId()) {
        case 1:
            registerClick();
            Intent i = new Intent(getBaseContext(), AddEntry.class);
            i.putExtra("EDIT", true);
            i.putExtra("ID", entry.getId());
            startActivity(i);
            return true;

        case 2:
            // In the lite variant, deletion is refused with a toast, but the event still counts as
            // handled.
            if (com.brasato.sneeze.StoreLinks.isLite()) {
                Toast toast = Toast.makeText(getBaseContext(), getString(com.brasato.sneeze.Strings.deleteNotAllowed), Toast.LENGTH_SHORT);
                toast.show();

                return true;
            }

            com.brasato.sneeze.database.SneezeDbHelper dbHelper = new com.brasato.sneeze.database.SneezeDbHelper(getBaseContext());
            dbHelper.open();
            // The entry and its details are deleted by the same id through one open helper.
            com.brasato.sneeze.database.WeatherEntryStore.deleteEntry(dbHelper, entry.getId());
            com.brasato.sneeze.database.WeatherEntryStore.deleteEntryDetails(dbHelper, entry.getId());
            dbHelper.close();

            com.telmero.sound.SoundManager soundManager = com.telmero.sound.SoundManager.getInstance();

            // The sound plays only if a "paper" sound id is registered.
            if (com.telmero.sound.SoundManager.getSoundId("paper") != null)
                soundManager.playSound("paper");
            
            // Reloads the list so the deleted row disappears.
            loadEntries();

            return true;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.brasato.sneeze.LayoutIds.overviewStatistics);

        // A long press on the list opens the context menu, while a plain tap goes to
        // EntryClickListener.
        initHeader(false, false);
        // Register the ListView for Context menu
        registerForContextMenu(findViewById(com.brasato.sneeze.Ids.entryList));
        ((ListView) findViewById(com.brasato.sneeze.Ids.entryList)).setOnItemClickListener(new EntryClickListener(this));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Menu items are added only for the entry list view.
        if (v.getId() == com.brasato.sneeze.Ids.entryList) {
            menu.setHeaderTitle(getResources().getString(com.brasato.sneeze.Strings.entryMenuTitle));
            menu.add(0, 1, 0, getResources().getString(com.brasato.sneeze.Strings.menuEdit));
            menu.add(0, 2, 0, getResources().getString(com.brasato.sneeze.Strings.menuDelete));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list each time the activity comes
        // back, for example after AddEntry finishes.
        loadEntries();
    }
}
