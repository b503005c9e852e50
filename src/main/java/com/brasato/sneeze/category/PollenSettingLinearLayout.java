/*
 * Shows the pollen categories of the user's chosen country as a checkable list. Every constructor
 * inflates the settings layout into this view and then fills the list, so the list view exists
 * before populateList looks it up. The layout owns enabledFlags, which the adapter fills and the
 * view holders and click listeners read and change by list position.
 */
package com.brasato.sneeze.category;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.database.PollenCount;
import com.brasato.sneeze.database.SneezeDbHelper;

import java.util.ArrayList;
import java.util.List;

/*
 * This class implements a linear layout as list view for providing the settings of the pollen categories.
 */

public class PollenSettingLinearLayout extends LinearLayout {

    List pollens;
    /**
     * Holds one Boolean per adapter position, in the same order as the adapter's entries. It is
     * appended to in PollenAdapter.addEntry and never cleared, and populateList runs once per
     * instance, from the constructors.
     */
    ArrayList enabledFlags = new ArrayList();

    public PollenSettingLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.pollen_settings, this);
        populateList();
    }

    public PollenSettingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.pollen_settings, this);
        populateList();
    }

    public PollenSettingLinearLayout(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.pollen_settings, this);
        populateList();
    }

    /*
     * Helper method for initializing the pollen settings lists
     */
    private void populateList() {
        // retrieve the current country code preference
        SharedPreferences preferences = this.getContext().getSharedPreferences("sneeze_preference", Context.MODE_PRIVATE);
        // When no country has been saved, the list falls back to DE.
        String country = preferences.getString("pref_pollen_calendar_country", "DE");
        // extract the list of pollens of the current country
        SneezeDbHelper sneezeDbHelper = new SneezeDbHelper(getContext());
        sneezeDbHelper.open();
        // Loads every category of the country, including disabled ones, so they can be switched
        // back on.
        pollens = PollenCategoryDao.getPollensByCountry(getContext(), sneezeDbHelper, country);
        sneezeDbHelper.close();
        ListView listView = (ListView) findViewById(Ids.pollen_list);
        // create the list of pollens
        PollenAdapter pollenAdapter = new PollenAdapter(this, this.getContext());
        for (int i = 0; i < pollens.size(); i++) {
            // Each addEntry also appends the entry's enabled state to enabledFlags, keeping flag i
            // in step with row i.
            pollenAdapter.addEntry((PollenCount) pollens.get(i));
        }
        listView.setAdapter(pollenAdapter);
    }
}
