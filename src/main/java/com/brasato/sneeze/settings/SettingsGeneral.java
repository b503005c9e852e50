/*
 * Builds the general settings screen: three toggles bound to boolean preferences and a spinner
 * that picks the pollen calendar country, all backed by the private sneeze_preference store. Each
 * control gets its stored value before its listener is attached, and the listeners write changes
 * back through the preferences field. The handler, dismiss task and progress dialog fields are
 * shared with CountrySelectedListener, PollenDataLoader and DismissDialogTask for the background
 * pollen load.
 */
package com.brasato.sneeze.settings;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.telmero.ui.FrogToggleButton;
import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.ArrayIds;
import com.brasato.sneeze.DimenIds;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;

public class SettingsGeneral extends BaseActivity {

    /**
     * Bound to the looper of the thread that builds the activity, so tasks posted from the loader
     * thread run on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * One instance per activity; PollenDataLoader posts it when seeding ends.
     */
    Runnable dismissTask = new DismissDialogTask(this);
    /**
     * Set by CountrySelectedListener when a load starts; DismissDialogTask checks it for null.
     */
    ProgressDialog progressDialog;
    /**
     * Assigned in onCreate; every listener reads it, so none may run before onCreate.
     */
    SharedPreferences preferences;


	@Override
	public void onConfigurationChanged(final Configuration p_newConfig) {
		super.onConfigurationChanged(p_newConfig);
	}


    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(final Bundle p_bundle) {
        super.onCreate(p_bundle);
        this.setContentView(LayoutIds.settingsGeneral);

        // get handle to preferences
		this.preferences = this.getSharedPreferences("sneeze_preference", Context.MODE_PRIVATE);

		// get paddings
    	int paddingTop = (int) this.getResources().getDimension(DimenIds.preferencePaddingTop);
    	// getDimension returns a float pixel value; the int cast truncates, so 12.75 px becomes
    	// 12.
    	int paddingLeft = (int) this.getResources().getDimension(DimenIds.preferencePaddingLeft);
    	int paddingRight = (int) this.getResources().getDimension(DimenIds.preferencePaddingRight);

    	// set up header
		this.initHeader(false, true);

        // feedback sounds
        final FrogToggleButton feedbackSoundsToggle = (FrogToggleButton) this.findViewById(Ids.feedbackSoundsToggle);
        feedbackSoundsToggle.setPadding(paddingLeft, paddingTop, paddingRight, 0);
        // The checked state is restored before the listener is attached, so loading the saved
        // value writes nothing and registers no click; sounds default to off.
        feedbackSoundsToggle.setChecked(this.preferences.getBoolean("pref_feedback_sounds", false));
        feedbackSoundsToggle.setOnCheckedChangeListener(new FeedbackSoundsListener(this, feedbackSoundsToggle, paddingLeft, paddingTop, paddingRight));

        // splash screen
        final FrogToggleButton splashscreenToggle = (FrogToggleButton) this.findViewById(Ids.splashscreenToggle);
        splashscreenToggle.setPadding(paddingLeft, paddingTop, paddingRight, 0);
        // The splash screen defaults to on when nothing is stored.
        splashscreenToggle.setChecked(this.preferences.getBoolean("pref_splashscreen", true));
        splashscreenToggle.setOnCheckedChangeListener(new SplashscreenListener(this, splashscreenToggle, paddingLeft, paddingTop, paddingRight));

        // daily reminder
        final FrogToggleButton dailyReminderToggle = (FrogToggleButton) this.findViewById(Ids.dailyReminderToggle);
        dailyReminderToggle.setPadding(paddingLeft, paddingTop, paddingRight, 0);
        // The daily reminder defaults to on when nothing is stored.
        dailyReminderToggle.setChecked(this.preferences.getBoolean("pref_daily_reminder", true));
        dailyReminderToggle.setOnCheckedChangeListener(new DailyReminderListener(this, dailyReminderToggle, paddingLeft, paddingTop, paddingRight));

        // calendars
        final Spinner spinner = (Spinner) this.findViewById(Ids.pollenCountrySpinner);
        // The entries come from a string array resource; only positions 0 and 1 are mapped, to DE
        // and UK.
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, ArrayIds.buttonIdOne, android.R.layout.simple_spinner_item);
	    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinner.setAdapter(adapter);

	    // A stored DE, or no stored value at all, selects position 0; any other stored value
	    // selects 1.
	    if (this.preferences.getString("pref_pollen_calendar_country", "DE").equals("DE")) {
	    	spinner.setSelection(0);
	    } else {
	    	spinner.setSelection(1);
	    }
    	// Attached after setSelection, yet the spinner may still report that selection, which
    	// makes the listener run its seeding check.
    	spinner.setOnItemSelectedListener(new CountrySelectedListener(this));

    }
}
