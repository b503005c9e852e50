/*
 * Shows the form for a new or an edited entry and drives its save. onCreate reads an optional
 * entry id from the intent. With an id it fills the form from the stored entry; without one,
 * initNewEntry sets today's date, the month's pollens and the recent weather. The date wheels live
 * in whichever of three layouts fits the locale's date pattern. That layout is held in dateLayout,
 * which OpenPollenEditListener, SaveConfirmListener and SaveEntryTask all read. Saving goes
 * through SaveConfirmListener, either from the back-key dialog or from saveEntry; it starts
 * SaveEntryTask on a new thread, and that task posts saveDoneTask back through handler.
 */
package com.brasato.sneeze.form;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmero.sound.SoundManager;
import com.telmero.tools.CategoryStore;
import com.telmero.ui.CategoryGroupLayout;
import com.telmero.ui.FrogButton;
import com.telmero.ui.wheel.WheelView;
import com.telmero.ui.wheel.adapter.NumberRangeAdapter;
import com.telmero.weather.WeatherInfo;
import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.ArrayIds;
import com.brasato.sneeze.ColorRes;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.StoreLinks;
import com.brasato.sneeze.Strings;
import com.brasato.sneeze.category.PollenCategoryDao;
import com.brasato.sneeze.database.PollenCount;
import com.brasato.sneeze.database.PollenEntry;
import com.brasato.sneeze.database.PollenType;
import com.brasato.sneeze.database.SneezeDbHelper;
import com.brasato.sneeze.database.WeatherEntryStore;
import com.brasato.sneeze.weather.WeatherIconHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Activity holding the entry form. entryId is 0 for a new entry and the stored id when editing. It
 * picks the fill path in onCreate, and SaveEntryTask copies it into the saved entry and, when it
 * is above 0, first deletes that entry's pollen rows.
 */
public class AddEntry extends BaseActivity {
    
    /**
     * Number of years shown before the given year on the year wheel.
     */
    private final int yearRange = 20;
    /**
     * First year on the year wheel. SaveEntryTask and SaveConfirmListener add the wheel's index
     * to it, so an edited entry keeps its own year.
     */
    int firstYear;

    /**
     * PollenCount items: the month's pollens for a new entry, the stored ones when editing, or the
     * list PollenEdit returned. loadPollenList shows them and SaveEntryTask writes every item.
     */
    List pollens;
    /**
     * Pollen calendar country from the preferences, default "DE". It picks the month's pollens for
     * a new entry and is stored in the entry's notes.
     */
    String countryCode;
    /**
     * Set by onInputChanged and never reset here.
     */
    boolean placeEdited = false;
    boolean weatherPicked = false;
    /**
     * Score loaded from an edited entry, 0 for a new one; the progress label is set from it.
     */
    int savedProgress = 0;
    /**
     * Stays 0 unless the intent carries EDIT true; incrementEntries counts entries only while it
     * is 0.
     */
    long entryId = 0;
    LinearLayout dateLayout;
    /**
     * Created by SaveConfirmListener just before the save thread starts.
     */
    ProgressDialog progressDialog;
    /**
     * Recent weather read in initNewEntry, so it is only set for new entries; its validity decides
     * whether the prefill message is sent.
     */
    WeatherInfo currentWeather;
    
    /**
     * Created with the activity on the main thread, so runnables posted to it run there;
     * SaveEntryTask posts saveDoneTask through it from its worker thread.
     */
    Handler handler = new Handler();
    
    Runnable saveDoneTask = new DismissAndFinishTask(this);
    /**
     * Receives the empty message initNewEntry sends when a valid current weather was found.
     */
    Handler messageHandler = new PrefillHandler(this);
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {

        if (KeyEvent.KEYCODE_BACK == keyCode) {
            new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(Strings.save_entry_title)
                .setMessage(Strings.save_entry_message)
                .setPositiveButton(Strings.yes, new SaveConfirmListener(this))
                .setNegativeButton(Strings.no, new CancelDialogListener(this))
                .show(); 
            // Consumed, so that the form stays open under its dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.add_entry);
        
        // Same preference file, key and default as PollenEdit, so both screens use the same
        // country.
        SharedPreferences prefs = getSharedPreferences("sneeze_preference", Context.MODE_PRIVATE);
        countryCode = prefs.getString("pref_pollen_calendar_country", "DE");
        Bundle extras = getIntent().getExtras(); 
        // Only an intent with EDIT true opens an existing entry; otherwise entryId stays 0 and the
        // form starts empty.
        if (extras != null
                && extras.getBoolean("EDIT", false)) {
            entryId = extras.getLong("ID");
        }    
        
        Spinner spinner = (Spinner) findViewById(Ids.entry_choice_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, ArrayIds.entry_choices, LayoutIds.spinner_item);
        adapter.setDropDownViewResource(LayoutIds.spinner_dropdown_item);
        spinner.setAdapter(adapter);
        
        
        // editing an existing entry
        if (entryId > 0) {
            // Each category group is loaded with the selections stored for this entry under
            // "tbl_entry", the same table name SaveEntryTask passes to saveSelections.
            CategoryStore selectionDb = new CategoryStore(getBaseContext(), "sneeze.db");
            
            CategoryGroupLayout medicationLayout = (CategoryGroupLayout) findViewById(
                    com.brasato.sneeze.Ids.medication_group);
            
            medicationLayout.setLayoutRes(LayoutIds.category_item);
            medicationLayout.loadFromSource(
                    selectionDb, "CATEGORY_MEDICATION", entryId, "tbl_entry");
            
            CategoryGroupLayout naturalLayout = (CategoryGroupLayout) findViewById(
                    com.brasato.sneeze.Ids.natural_group);
            naturalLayout.setLayoutRes(LayoutIds.category_item);
            naturalLayout.loadFromSource(
                    selectionDb, "CATEGORY_NATURAL", entryId, "tbl_entry");
            CategoryGroupLayout effectsLayout = (CategoryGroupLayout) findViewById(
                    com.brasato.sneeze.Ids.effects_group);
            effectsLayout.setLayoutRes(LayoutIds.effect_item);
            effectsLayout.loadFromSource(
                    selectionDb, "CATEGORY_EFFECTS", entryId, "tbl_entry");
           
            // The helper stays open only for the entry read and the pollen read, and is closed
            // before the views are filled.
            SneezeDbHelper dbh = new SneezeDbHelper(this);
            dbh.open();
            PollenEntry entry = WeatherEntryStore.getEntryById(dbh, entryId);
            // The stored timestamp gives the day, the zero-based month and the year for the
            // wheels.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(entry.getTimestamp());
            Spinner spinner2 = (Spinner) findViewById(Ids.entry_choice_spinner);
            ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
                    this, ArrayIds.entry_choices, LayoutIds.spinner_item);
            adapter2.setDropDownViewResource(LayoutIds.spinner_dropdown_item);
            spinner2.setAdapter(adapter2);
            // The save stores this spinner's selected item id in medicationEffect. For an ArrayAdapter
            // that id is the position, so it is restored here as a selection index.
            spinner2.setSelection((int)entry.getMedicationEffect());
           
            pollens = PollenCategoryDao.getPollensForEntry(getBaseContext(), dbh, entryId);
            dbh.close();
            
            setupDatePickers(
                    cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH),
                    cal.get(Calendar.YEAR));
            
            SeekBar seekBar = (SeekBar) findViewById(com.brasato.sneeze.Ids.score_seekbar);
            int score = entry.getScore();
            // Bar progress, savedProgress and the label all start from the stored score, so the
            // bar and its text agree.
            seekBar.setProgress(score);
            savedProgress = score;
            RelativeLayout seekbarContainer = (RelativeLayout) findViewById(com.brasato.sneeze.Ids.score_container);
            TextView seekBarText = (TextView) seekbarContainer.findViewById(
                    com.brasato.sneeze.Ids.progressText);
            
            seekBarText.setText(String.valueOf(savedProgress));
            Spinner weatherSpinner = (Spinner) findViewById(Ids.weather_spinner);
            List weatherIcons = WeatherIconHelper.buildWeatherList(getBaseContext());
            weatherSpinner.setAdapter(new SpinnerIconAdapter(
                    this, this, weatherIcons));
            // Selects the weather icon whose saved condition equals the stored one. The loop does
            // not stop at a match, so if several match, the last one stays selected.
            Iterator it = weatherIcons.iterator();
            WeatherInfo w = null;
            while(it.hasNext()) {
                w = (WeatherInfo) it.next();
                if (w.getSavedCondition().equals(entry.getWeatherCondition())) {
                    weatherSpinner.setSelection(weatherIcons.indexOf(w));
                }
            }
            ((EditText)findViewById(Ids.description)).setText(
                                    entry.getDescription());
            ((EditText)findViewById(Ids.country_region)).setText(
                                    entry.getCountry());
            ((EditText)findViewById(Ids.condition)).setText(
                                    entry.getCondition());
            ((TextView)findViewById(Ids.title)).setText(
                    getString(Strings.edit_entry));
        } else {
           // New entry: empty category sections, today's date, this month's pollens and the recent
           // weather.
           initNewEntry();
        }
      
        initHeader(false, false);
        
        // From here on the steps run for both new and edited entries.
        ListView pollenList = (ListView) findViewById(Ids.pollen_list);
        FrogButton editPollens = (FrogButton) findViewById(Ids.edit_pollens);
        editPollens.setOnClickListener(new OpenPollenEditListener(this));
        TextView pollenListToggle = (TextView) findViewById(Ids.pollen_list_toggle);
        // The toggle gets the list and the edit button, the two views it acts on.
        pollenListToggle.setOnClickListener(new ToggleListClickListener(this, pollenList, editPollens));
        EditText txtDescription = (EditText) findViewById(Ids.description);
        txtDescription.addTextChangedListener(new AddEntryTextWatcher(this));
        
        EditText txtCountryRegion = (EditText) findViewById(Ids.country_region);
        txtCountryRegion.addTextChangedListener(new CountryRegionTextWatcher(this));
        
        Spinner weatherSpinner = (Spinner) findViewById(Ids.weather_spinner);
        weatherSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
       
        // Runs after either branch has set pollens, so the list shows the stored pollens or the
        // month's pollens.
        loadPollenList();
        
        ((FrogButton) findViewById(com.brasato.sneeze.Ids.save_button)).setOnClickListener(
                new SaveClickListener(this));
        ((FrogButton) findViewById(com.brasato.sneeze.Ids.cancel_button)).setOnClickListener(
                new CancelClickListener(this));
        
        // The listener gets the container because the progress text lives inside it.
        SeekBar seekBar = (SeekBar) findViewById(com.brasato.sneeze.Ids.score_seekbar);
        RelativeLayout seekbarContainer = (RelativeLayout) findViewById(com.brasato.sneeze.Ids.score_container);
        seekBar.setOnSeekBarChangeListener(new ScoreSeekBarListener(this, seekbarContainer));
    }
    
    /**
     * Shows the one wheel layout whose field order matches the locale's short date pattern and
     * fills its three wheels. day is 1-based, month is zero-based as in Calendar, and year sets
     * the range of the year wheel.
     */
    private void setupDatePickers(int day, int month, int year) {
        String dateFormat = 
                ((SimpleDateFormat)DateFormat.getDateFormat(
                        getApplicationContext())).toPattern();
        LinearLayout dayFirstLayout = (LinearLayout) findViewById(com.brasato.sneeze.Ids.date_layout_day_first);
        LinearLayout monthFirstLayout = (LinearLayout) findViewById(com.brasato.sneeze.Ids.date_layout_month_first);
        LinearLayout yearFirstLayout = (LinearLayout) findViewById(com.brasato.sneeze.Ids.date_layout_year_first);
        // Defaults to the day-first layout and is replaced below. Every later wheel lookup, here
        // and in the listeners, goes through dateLayout.
        dateLayout = dayFirstLayout;
       
        // Patterns starting with "MM" use month-first and those starting with "yyyy" use
        // year-first. Anything else, such as "M/d/yy" or "dd.MM.yyyy", falls to day-first.
        if (dateFormat.startsWith("MM")) {
            dayFirstLayout.setVisibility(View.GONE);
            monthFirstLayout.setVisibility(View.VISIBLE);
            dateLayout = monthFirstLayout;
            yearFirstLayout.setVisibility(View.GONE);
        } else if (dateFormat.startsWith("yyyy")) {
            dayFirstLayout.setVisibility(View.GONE);
            monthFirstLayout.setVisibility(View.GONE);
            yearFirstLayout.setVisibility(View.VISIBLE);
            dateLayout = yearFirstLayout;
        } else {
            dayFirstLayout.setVisibility(View.VISIBLE);
            monthFirstLayout.setVisibility(View.GONE);
            yearFirstLayout.setVisibility(View.GONE);
        }
        
        // The day wheel always has the range 1 to 31, whatever the month. A day such as 31 in
        // February is left to the DateValidator check in SaveConfirmListener.
        WheelView dayWheel = (WheelView) dateLayout.findViewById(com.brasato.sneeze.Ids.day_wheel);
        NumberRangeAdapter dayAdapter = new NumberRangeAdapter(this, 
        1, 31);
        dayAdapter.setTextColor(this.getResources().getColor(
                com.brasato.sneeze.ColorRes.wheel_text));
        dayWheel.setAdapter(dayAdapter );
        dayWheel.stopScrolling();
        // Index 0 is day 1, so day 15 sits at index 14; the save adds 1 back.
        dayWheel.setCurrentItem(day-1);
        // setShadowColors is called on the WheelView class, not on this wheel.
        WheelView.setShadowColors(this.getResources().getColor(
                com.brasato.sneeze.ColorRes.wheel_shadow_start), 
                this.getResources().getColor(
                com.brasato.sneeze.ColorRes.wheel_shadow_center), 
                this.getResources().getColor(
                com.brasato.sneeze.ColorRes.wheel_shadow_end));
        dayWheel.addChangeListener(new AddEntryWheelListener(this));
       
        WheelView monthWheel = (WheelView) dateLayout.findViewById(com.brasato.sneeze.Ids.month_wheel);
        monthWheel.setAdapter(new NumberRangeAdapter(this, 
        1, 12));
        
        monthWheel.stopScrolling();
        // Calendar's zero-based month is used as the index, so March (2) sits at index 2.
        // SaveEntryTask hands the index straight back to Calendar.
        monthWheel.setCurrentItem(month);
        monthWheel.addChangeListener(new AddEntryMonthWheelListener(this));
        
        WheelView yearWheel = (WheelView) dateLayout.findViewById(com.brasato.sneeze.Ids.year_wheel);
        // For year 2024 the wheel starts at 2004 and is given the range up to 2025, one year past
        // the given one.
        firstYear = year-yearRange;
        NumberRangeAdapter yearAdapter = new NumberRangeAdapter(this, 
        firstYear, year+1);
        yearAdapter.setTextColor(this.getResources().getColor(
                com.brasato.sneeze.ColorRes.wheel_text));
        yearWheel.setAdapter(yearAdapter);
        yearWheel.stopScrolling();
        // Picks the second-to-last item, one before year+1. The save reads it back as firstYear
        // plus the index, so with a start of 2004, index 20 gives 2024.
        yearWheel.setCurrentItem(yearAdapter.getItemCount()-2);
        yearWheel.addChangeListener(new AddEntryYearWheelListener(this));
    }
    
    /**
     * A date wheel or the score bar moved by one step: plays the wheel sound when it is loaded.
     */
    void onWheelTick() {
        if (SoundManager.getSoundId("wheel") != null) {
            SoundManager.getInstance().playSound("wheel");
        }
    }

    /**
     * The place or country was typed in, so PrefillHandler leaves both fields alone.
     */
    void onInputChanged() {
        placeEdited = true;
    }

    /**
     * A weather was picked, so PrefillHandler leaves the weather spinner alone.
     */
    void onSelectionChanged() {
        weatherPicked = true;
    }

    /**
     * On the lite build a new entry may only be saved while the stored entries are fewer than
     * StoreLinks.getVersionCode(), the limit the start screen checks before opening the form.
     * Edits are always allowed.
     */
    boolean incrementEntries() {
        if (StoreLinks.isLite() && entryId == 0) {
            SneezeDbHelper dbh = new SneezeDbHelper(this);
            dbh.open();
            int currentEntryCount = WeatherEntryStore.countEntries(dbh);
            dbh.close();
            return currentEntryCount < StoreLinks.getVersionCode();
        }
        return true;
    }

    /**
     * Checks the date and the license and saves in the background, as "Yes" in the back-key
     * dialog does.
     */
    void saveEntry() {
        new SaveConfirmListener(this).onClick(null, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Fills the form for a new entry: empty category sections, this month's pollens for
     * countryCode and today's date. When the stored recent weather is valid, it also selects the
     * matching weather icon and sends a prefill message.
     */
    private void initNewEntry() {
        CategoryStore selectionDb = new CategoryStore(getBaseContext(), "sneeze.db");
        CategoryGroupLayout medicationLayout = (CategoryGroupLayout) findViewById(
                com.brasato.sneeze.Ids.medication_group);
        
        medicationLayout.setLayoutRes(com.brasato.sneeze.LayoutIds.category_item);
        
        medicationLayout.showSections(selectionDb, "CATEGORY_MEDICATION");
        
        CategoryGroupLayout naturalLayout = (CategoryGroupLayout) findViewById(
                com.brasato.sneeze.Ids.natural_group);
        
        naturalLayout.setLayoutRes(com.brasato.sneeze.LayoutIds.category_item);
       
        
        naturalLayout.showSections(selectionDb, "CATEGORY_NATURAL");
        CategoryGroupLayout effectsLayout = (CategoryGroupLayout) findViewById(
                com.brasato.sneeze.Ids.effects_group);
        
        effectsLayout.setLayoutRes(com.brasato.sneeze.LayoutIds.effect_item);
        
        
        effectsLayout.showSections(selectionDb, "CATEGORY_EFFECTS");
 
        SneezeDbHelper dbh = new SneezeDbHelper(getBaseContext());
        dbh.open();
       
        Calendar calendarDate = Calendar.getInstance();
        // Calendar.MONTH is zero-based, the same base as the month wheel index that
        // OpenPollenEditListener passes on.
        pollens = PollenCategoryDao.getPollensByMonth(
                getBaseContext(), dbh, countryCode, 
                calendarDate.get(Calendar.MONTH));
        
        Spinner spinner = (Spinner) findViewById(Ids.weather_spinner);
        List weatherIcons = WeatherIconHelper.buildWeatherList(getBaseContext());
        SpinnerIconAdapter adapter = new SpinnerIconAdapter(this, this, weatherIcons);
        spinner.setAdapter(adapter);
        currentWeather = WeatherEntryStore.getCurrentWeather(dbh, 10000);
        dbh.close();
        // The prefill message is only sent for a valid weather, and it carries no data of its own.
        if (currentWeather.isValid()) {
            messageHandler.sendMessage(new Message());
        }
        /* setup datePickers with today's date */
        setupDatePickers(
                calendarDate.get(Calendar.DAY_OF_MONTH), 
                calendarDate.get(Calendar.MONTH), 
                calendarDate.get(Calendar.YEAR));
        // The same matching as in edit mode; the last icon whose saved condition equals the
        // current condition stays selected.
        Iterator it = weatherIcons.iterator();
        WeatherInfo w = null;
        while(it.hasNext()) {
            w = (WeatherInfo) it.next();
            if (w.getSavedCondition().equals(
                    currentWeather.getCondition())) {
                spinner.setSelection(weatherIcons.indexOf(w));
            }
        }
    }

    /**
     * Lists the pollens with a count above 0, with the OTHERS item last, and sizes the list at 50
     * pixels per row, so 3 rows give 150. With a null or empty list the view keeps whatever it
     * showed before.
     */
    private void loadPollenList() {
        ListView list = (ListView) findViewById(Ids.pollen_list);
        PollenListAdapter adapter;
        PollenCount pollenOthers = null;
        
        
        if (pollens != null && pollens.size() > 0) {
            adapter = new PollenListAdapter(this, getBaseContext());
            for (int i = 0; i<pollens.size(); i++) {
                PollenCount pollen = (PollenCount) pollens.get(i);
                // If more than one OTHERS item has a count, only the last one is kept.
                if (pollen.getCount() > 0
                        && !pollen.getPollenType().equals(PollenType.OTHERS)) {
                    adapter.addItem(pollen);
                } else if(pollen.getPollenType().equals(PollenType.OTHERS)
                        && pollen.getCount() > 0) {
                    pollenOthers = pollen;
                }
            }
            // add "others" as last entry when set
            if (pollenOthers != null)  {
                adapter.addItem(pollenOthers);
            }
        
            list.setAdapter(adapter);
            // Fixed height for all rows. If every count is 0 the adapter is empty and the height
            // becomes 0.
            int listSize = list.getAdapter().getCount() * 50;
            ViewGroup.LayoutParams params = list.getLayoutParams();
            params.height = listSize;
            list.setLayoutParams(params);
            list.requestLayout();
        }
    }

    /**
     * Only a confirmed PollenEdit result replaces pollens; a cancel or any other request code
     * keeps the current list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        // 9876541 is the request code used to start PollenEdit
        if (requestCode == 9876541 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                pollens = (List) bundle.getSerializable("POLLEN_LIST");
                loadPollenList();
            }
        }
    }
}
