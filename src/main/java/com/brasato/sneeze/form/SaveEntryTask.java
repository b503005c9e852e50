/*
 * Reads every form field from AddEntry and stores the entry, its pollen counts and its category
 * selections, then hands control back to the main thread. It runs on the thread
 * SaveConfirmListener starts. The id returned by WeatherEntryStore.saveEntry keys both the pollen
 * rows and the category selections. On the lite build it may notify the backup and it exports the
 * database.
 */
package com.brasato.sneeze.form;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.telmero.ui.CategoryGroupLayout;
import com.telmero.ui.wheel.WheelView;
import com.telmero.weather.WeatherCondition;
import com.telmero.weather.WeatherInfo;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.StoreLinks;
import com.brasato.sneeze.category.PollenCategoryDao;
import com.brasato.sneeze.database.PollenCount;
import com.brasato.sneeze.database.PollenEntry;
import com.brasato.sneeze.database.SneezeDbHelper;
import com.brasato.sneeze.database.WeatherEntryStore;
import com.brasato.sneeze.export.BackupNotifier;

import java.util.Calendar;

/**
 * Saves the entry from the form and then posts the activity's finishing task.
 */
final class SaveEntryTask implements Runnable {
	final AddEntry activity;

    SaveEntryTask(AddEntry addEntry) {
        activity = addEntry;
    }

    @Override
    public void run() {
    	Spinner weatherSpinner = (Spinner) activity.findViewById(Ids.weather_spinner);
    	WeatherInfo weatherInfo = null;
        // With no weather selected the entry is saved as UNKNOWN, so the label below always has a
        // value.
        if (weatherSpinner.getSelectedItem() == null) {
        	weatherInfo = new WeatherInfo();
        	weatherInfo.setCondition(WeatherCondition.UNKNOWN);
        } else {
        	weatherInfo = (WeatherInfo) weatherSpinner.getSelectedItem();
        }
        // The same label goes into both the entry's label and its weather condition.
        String weather = weatherInfo.getSavedCondition().getLabel();
       
        EditText descriptionText = (EditText) activity.findViewById(Ids.description);
        String description = descriptionText.getText().toString();
        
        EditText countryText = (EditText) activity.findViewById(Ids.country_region);
        String countryString = countryText.getText().toString();
        
        Spinner entryChoiceSpinner = (Spinner) activity.findViewById(Ids.entry_choice_spinner);
        
        long medicationEffect = entryChoiceSpinner.getSelectedItemId();
        PollenEntry entry = new PollenEntry();
        // 0 for a new entry, the stored id when editing.
        entry.setId(activity.entryId);
        entry.setDescription(description);
        entry.setCountry(countryString);
        entry.setLabel(weather);
        // The pollen calendar country is kept in the notes field.
        entry.setNotes(activity.countryCode);
        entry.setMedicationEffect(medicationEffect);
        entry.setWeatherCondition(weatherInfo.getSavedCondition().getLabel());
        WheelView dayWheel = (WheelView) activity.dateLayout.findViewById(
                com.brasato.sneeze.Ids.day_wheel);
        WheelView monthWheel = (WheelView) activity.dateLayout.findViewById(
                com.brasato.sneeze.Ids.month_wheel);
        WheelView yearWheel = (WheelView) activity.dateLayout.findViewById(
                com.brasato.sneeze.Ids.year_wheel);
        // The year is the year wheel's first year plus its index, so an edited entry keeps its
        // own year.
        Calendar cal = Calendar.getInstance();
        int year = activity.firstYear + yearWheel.getCurrentItem();
        // The month index goes to Calendar unchanged, since both are zero-based, and the day adds
        // 1. Hour and minute become 0 and the milliseconds are cleared below, while the seconds
        // keep the value from getInstance().
        cal.set(year, monthWheel.getCurrentItem(), dayWheel.getCurrentItem()+1, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        entry.setTimestamp(cal.getTimeInMillis());
     
        EditText conditionText = (EditText) activity.findViewById(Ids.condition);
        entry.setCondition(conditionText.getText().toString());
        SeekBar bar = (SeekBar) activity.findViewById(com.brasato.sneeze.Ids.score_seekbar);
        int score = bar.getProgress();
        entry.setScore(score);
        
       
        SneezeDbHelper dbh = new SneezeDbHelper(activity);
        dbh.open();
        long lastId = WeatherEntryStore.saveEntry(dbh, entry);
        // When editing, the entry's old pollen rows are removed first, so the loop below writes
        // the full set without leftovers.
        if (activity.entryId > 0) {
            dbh.deleteRows("tbl_pollen_category_data", "ENTRY_ID=" + activity.entryId);
        }
        // Every item is written, including those with a count of 0.
        if (activity.pollens != null) {
            for (int i = 0; i<activity.pollens.size(); i++) {
                PollenCategoryDao.updateCategoryData(dbh, (PollenCount) activity.pollens.get(i), lastId);
            }
        }
        dbh.close();
        
        // The category selections are saved through each group's own saveSelections under lastId,
        // after the helper is closed.
        CategoryGroupLayout medicationLayout = (CategoryGroupLayout) activity.findViewById(
                com.brasato.sneeze.Ids.medication_group);
        medicationLayout.saveSelections(lastId, "tbl_entry");
        
        CategoryGroupLayout naturalLayout = (CategoryGroupLayout) activity.findViewById(
                com.brasato.sneeze.Ids.natural_group);
        naturalLayout.saveSelections(lastId, "tbl_entry");
        
        CategoryGroupLayout effectsLayout = (CategoryGroupLayout) activity.findViewById(
                com.brasato.sneeze.Ids.effects_group);
        effectsLayout.saveSelections(lastId, "tbl_entry");
        // The backup notice is sent only on an unflagged lite build with auto backup switched on
        // in the preferences; the default is off.
        if (StoreLinks.isLite()
                && !StoreLinks.isFlagged()) {
            SharedPreferences prefs = activity.getSharedPreferences("sneeze_preference", Context.MODE_PRIVATE);
            boolean enableBackup = prefs.getBoolean("pref_enable_auto_backup", false);
            if (enableBackup) {
                BackupNotifier.getInstance().notifyChanged(activity.getBaseContext());
            }
        }
        // Every lite save exports the database to this folder.
        if (StoreLinks.isLite()) {
            SneezeDbHelper dbh2 = new SneezeDbHelper(activity);
            dbh2.exportDatabase("/Android/data/com.brasato.sneeze.lite/files/");
        }
        
        // saveDoneTask runs on the main thread once all writes above have finished.
        activity.handler.post(activity.saveDoneTask);
    }
}
