/*
 * Shows one saved entry in detail and lets the user edit or delete it. onCreate takes the entry id
 * from the intent's "ID" extra and wires the edit and delete buttons. onResume reloads the entry
 * and its pollen counts from the database on every resume, then fills the date, weather, severity,
 * notes and place text and the effects, natural, medication and pollen sections, hiding each
 * section with nothing to show. showDeleteDialog asks for confirmation, and deleteEntry removes
 * the entry and its details and returns to the overview screen.
 */
package com.brasato.sneeze.statistics;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telmero.sound.SoundManager;
import com.telmero.database.ColumnInfo;
import com.telmero.database.RecordInfo;
import com.telmero.tools.CategoryStore;
import com.telmero.ui.FrogButton;
import com.telmero.weather.WeatherInfo;
import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.Drawables;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.Strings;
import com.brasato.sneeze.category.PollenCategoryDao;
import com.brasato.sneeze.database.PollenCount;
import com.brasato.sneeze.database.PollenEntry;
import com.brasato.sneeze.database.PollenType;
import com.brasato.sneeze.database.SneezeDbHelper;
import com.brasato.sneeze.database.WeatherEntryStore;
import com.brasato.sneeze.weather.WeatherIconHelper;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

public class EntryDetailStatistics extends BaseActivity {

	/**
	 * Sets a list's height so all rows fit without scrolling: each row is built through the
	 * adapter, measured no wider than the list with free height, and the heights are summed plus
	 * one divider between each pair. E.g. three 40 px rows with 2 px dividers give 120 + 2*2 = 124
	 * px. Nothing changes when the list has no adapter.
	 */
	public static void setListHeightToContent(ListView listview) {

        ListAdapter adapter = listview.getAdapter();
        if(adapter == null)
            return;
        int totalHeight = 0;
        // Rows may be as wide as the list but no wider; the height spec is UNSPECIFIED, so
        // each row takes its natural height.
        int desiredWidth = android.view.View.MeasureSpec.makeMeasureSpec(listview.getWidth(), android.view.View.MeasureSpec.AT_MOST);
        for(int i = 0; i < adapter.getCount(); i++)
        {
            // A null convertView makes the adapter build a new row instead of reusing one.
            View item = adapter.getView(i, null, listview);
            item.measure(desiredWidth, android.view.View.MeasureSpec.UNSPECIFIED);
            totalHeight += item.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listview.getLayoutParams();
        params.height = totalHeight + listview.getDividerHeight() * (adapter.getCount() - 1);
        listview.setLayoutParams(params);
        listview.requestLayout();
		
	}

    /**
     * Static helper that shows the yes/no delete confirmation with an alert icon; both button
     * listeners receive the activity.
     */
    static void showDeleteDialog(EntryDetailStatistics statistics) {
        new AlertDialog.Builder(statistics).setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(Strings.delete_entry_title).setMessage(Strings.delete_entry_message)
                .setPositiveButton(Strings.yes, new EntryDetailConfirmListener(statistics))
                .setNegativeButton(Strings.no, new EntryDetailCancelListener(statistics)).show();
    }
	
	/**
	 * Lists only pollen counts above zero, with the OTHERS count held back and added last wherever
	 * it appears. E.g. [OTHERS 2, grass 0, birch 3] shows birch, then OTHERS. With a null or empty
	 * list no new adapter is set here.
	 */
	private void populateEntries(List<PollenCount> list, ListView listview) {
		
        if(list != null && list.size() > 0) {
            PollenCount lastEntry = null;
            PollenEntryAdapter adapter = new PollenEntryAdapter(this, getBaseContext());
            for(PollenCount count : list) {
                if(count.getCount() > 0 && !count.getPollenType().equals(PollenType.OTHERS)) {
                    adapter.addEntry(count);
                    continue;
                }
                // an OTHERS entry with a count is kept back and added last
                if(count.getPollenType().equals(PollenType.OTHERS) && count.getCount() > 0)
                    lastEntry = count;
            }

            if(lastEntry != null)
                adapter.addEntry(lastEntry);
            listview.setAdapter(adapter);
        }

        // Height is a fixed 50 px per row with no divider allowance, e.g. four rows give 200 px.
        int listHeight = 50*listview.getAdapter().getCount();
        ViewGroup.LayoutParams params = listview.getLayoutParams();
        params.height = listHeight;
        listview.setLayoutParams(params);
        listview.requestLayout();
		
	}

    /**
     * Adds every column of every record to a new adapter and returns true only when at least one
     * column was added, which onResume uses to show or hide the section. With setTitle, only each
     * record's first column gets the record title as its default value; isNullable is copied onto
     * every column.
     */
    private boolean populateChildEntries(List<RecordInfo> list, ListView listview, boolean setTitle, boolean isNullable) {
    	
    	boolean returnval = false;
    	String s = (new StringBuilder()).append("size=").append(list.size()).toString();
    	if(list != null && list.size() > 0) {
            DetailEntryAdapter adapter = new DetailEntryAdapter(this, getBaseContext());
            returnval = false;
            for(RecordInfo record : list) {
                boolean setLabel = false;
                for(ColumnInfo col : (List<ColumnInfo>) record.getItems()) {
	            	if(setTitle && !setLabel) {
	            		col.setDefaultValue(record.getTitle());
	                    setLabel = true;
            		}
	            	col.setNullable(isNullable);
                	adapter.addEntry(col);
                	returnval = true;
            	}
        	}
        	listview.setAdapter(adapter);
    	}
        // Queued 100 ms ahead on every call, including when nothing was added.
        listview.postDelayed(new EntryDetailScrollRunnable(this, listview), 100L);
        return returnval;
    	
    }

    /**
     * Shows the deleted toast, removes the entry and its detail rows for the activity's entryId
     * within one open and close of the database, then starts OverviewStatistics with
     * FLAG_ACTIVITY_CLEAR_TOP, so an overview already in the task comes forward and the activities
     * above it, this one included, are closed.
     */
    static void deleteEntry(EntryDetailStatistics statistics) {
        Toast.makeText(statistics.getBaseContext(), statistics.getResources().getString(Strings.entry_deleted), Toast.LENGTH_SHORT)
                .show();
        SneezeDbHelper db = new SneezeDbHelper(statistics.getBaseContext());
        db.open();
        WeatherEntryStore.deleteEntry(db, statistics.entryId);
        WeatherEntryStore.deleteEntryDetails(db, statistics.entryId);
        db.close();
        Intent intent = new Intent();
        intent.setClass(statistics.getBaseContext(), OverviewStatistics.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        statistics.startActivity(intent);
        SoundManager soundManager = SoundManager.getInstance();
        // The "paper" sound plays after an entry is deleted, when it is loaded.
        if (SoundManager.getSoundId("paper") != null) {
            soundManager.playSound("paper");
        }
    }
  
    /**
     * Id of the shown entry, set in onCreate and read by onResume, the edit listener and
     * deleteEntry; it stays 0 when the intent has no extras, and Bundle.getLong also gives 0 when
     * the "ID" key is absent.
     */
    long entryId;

    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.entry_detail_statistics);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            entryId = bundle.getLong("ID");
        } else {
            // finish() only schedules the close, so the setup below still runs with entryId 0.
            Toast toast = Toast.makeText(getBaseContext(), "YIKS! ID IS NULL", Toast.LENGTH_LONG);
            toast.show();
            finish();
        }
        initHeader(false, false);
        ((FrogButton)findViewById(Ids.edit_entry_button)).setOnClickListener(new EditEntryClickListener(this, entryId));
        ((FrogButton)findViewById(Ids.delete_entry_button)).setOnClickListener(new EntryDetailClickListener(this));
        
    }

    /**
     * Reloads from the database on each resume, so changes made through the edit screen show on
     * return; both reads happen before the database is closed, and everything after works on the
     * loaded objects.
     */
    protected void onResume() {
    	
        super.onResume();
        SneezeDbHelper db = new SneezeDbHelper(this);
        db.open();
        PollenEntry pollenEntry = WeatherEntryStore.getEntryById(db, entryId);
        List<PollenCount> list = PollenCategoryDao.getPollensForEntry(this, db, entryId);
        db.close();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(pollenEntry.getTimestamp());
        // Uses the short date format from the user's system settings.
        DateFormat dateformat = android.text.format.DateFormat.getDateFormat(getApplicationContext());
        ((TextView)findViewById(Ids.entry_date)).setText(dateformat.format(cal.getTime()));
        TextView weatherText = (TextView)findViewById(Ids.entry_weather);
        for(WeatherInfo w : WeatherIconHelper.buildWeatherList(getBaseContext())) {
            // The label is set only when a weather type matches the entry's condition; weather
            // text other than the condition's own label shows the custom string instead.
            if(w.getSavedCondition().equals(pollenEntry.getWeatherCondition())) {
                weatherText.setText(!pollenEntry.getWeatherCondition().getLabel().equals(pollenEntry.getLabel()) ? getString(Strings.weather_custom) : w.getQuery());
            }
        }
        // The icon comes from the entry's condition whether or not a label matched above.
        weatherText.setCompoundDrawablesWithIntrinsicBounds(WeatherIconHelper.getWeatherIcon(getBaseContext(), pollenEntry.getWeatherCondition()), null,
                null, null);
        // Score bands: up to 3 is low, 4 to 7 medium, above 7 high; drawableId starts as the high
        // icon, so only the other bands change it. E.g. a score of 5 gives the medium label and
        // icon.
        int score = pollenEntry.getScore();
        TextView severityLabel = (TextView)findViewById(Ids.severity_label);
        TextView severityValue = (TextView)findViewById(Ids.severity_value);
        String s = "";
        int drawableId = Drawables.severity_high;
        if(score <= 3) {
            s = getString(Strings.severity_low);
            drawableId = Drawables.severity_low;
        } else if(score > 3 && score <= 7) {
            s = getString(Strings.severity_medium);
            drawableId = Drawables.severity_medium;
        } else if(score > 7) {
            s = getString(Strings.severity_high);
        }
        severityLabel.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(drawableId), null, null, null);
        severityLabel.setText(s);
        // The bar drawable is looked up by name, e.g. score 5 needs a drawable named bar_5, so
        // every possible score must have one.
        severityValue.setCompoundDrawablesWithIntrinsicBounds(getResources()
                .getDrawable(getResources().getIdentifier((new StringBuilder()).append("bar_").append(score).toString(), "drawable", getPackageName())), null, null, null);
        // Shows the score in brackets, e.g. "(5)".
        severityValue.setText((new StringBuilder()).append("(").append(String.valueOf(score)).toString() + ")");
        TextView notesText = (TextView)findViewById(Ids.entry_notes);
        if(pollenEntry.getCondition() != null && pollenEntry.getCondition().length() > 0) {
            // The divider follows the notes so no stray line is left.
            notesText.setVisibility(View.VISIBLE);
            findViewById(Ids.notes_divider).setVisibility(View.VISIBLE);
            notesText.setText(pollenEntry.getCondition());
        } else {
            notesText.setVisibility(View.GONE);
            findViewById(Ids.notes_divider).setVisibility(View.GONE);
        }
        // Description on the first line, country on the second.
        s = (new StringBuilder()).append(pollenEntry.getDescription()).append("\n").append(pollenEntry.getCountry()).toString();
        ((TextView)findViewById(Ids.entry_details)).setText(s);
        // Each section reads from tbl_entry the roots with selections for this entry in one group,
        // using the same group ids the category click listeners pass.
        CategoryStore categoryStore = new CategoryStore(getBaseContext(), "sneeze.db");
        ListView effectsList = (ListView)findViewById(Ids.effects_list);
        // Effect columns are marked nullable and natural ones are not; a section with no columns
        // is hidden along with its header and divider, and shown again once it has some.
        if(!populateChildEntries(categoryStore.listRootsWithSelections(entryId, "tbl_entry", "CATEGORY_EFFECTS"), effectsList, true, true)) {
            effectsList.setVisibility(View.GONE);
            findViewById(Ids.effects_header).setVisibility(View.GONE);
            findViewById(Ids.effects_divider).setVisibility(View.GONE);
        } else {
            effectsList.setVisibility(View.VISIBLE);
            findViewById(Ids.effects_header).setVisibility(View.VISIBLE);
            findViewById(Ids.effects_divider).setVisibility(View.VISIBLE);
        }
        ListView naturalList = (ListView)findViewById(Ids.natural_list);
        if(!populateChildEntries(categoryStore.listRootsWithSelections(entryId, "tbl_entry", "CATEGORY_NATURAL"), naturalList, true, false)) {
            naturalList.setVisibility(View.GONE);
            findViewById(Ids.natural_header).setVisibility(View.GONE);
            findViewById(Ids.natural_divider).setVisibility(View.GONE);
        } else {
            naturalList.setVisibility(View.VISIBLE);
            findViewById(Ids.natural_header).setVisibility(View.VISIBLE);
            findViewById(Ids.natural_divider).setVisibility(View.VISIBLE);
        }
        TextView medicationEffect = (TextView)findViewById(Ids.medication_effect);
        // The effect text is a string resource named tablets_affect_type followed by the effect
        // cast to int, e.g. 2 picks tablets_affect_type2, shown after the tablets_affect label and
        // a colon.
        int identifier = getResources().getIdentifier((new StringBuilder()).append("tablets_affect_type").append((int) pollenEntry.getMedicationEffect()).toString(), "string", getPackageName());
        medicationEffect.setText((new StringBuilder()).append(getString(Strings.tablets_affect)).append(": ").append(getString(identifier)).toString());
        ListView medicationList = (ListView)findViewById(Ids.medication_list);
        // Medication columns get no record titles, and the effect line above is hidden or shown
        // together with this section.
        if(!populateChildEntries(categoryStore.listRootsWithSelections(entryId, "tbl_entry", "CATEGORY_MEDICATION"), medicationList, false, false)) {
            medicationList.setVisibility(View.GONE);
            findViewById(Ids.medication_header).setVisibility(View.GONE);
            findViewById(Ids.medication_divider).setVisibility(View.GONE);
            medicationEffect.setVisibility(View.GONE);
        } else {
            medicationList.setVisibility(View.VISIBLE);
            findViewById(Ids.medication_header).setVisibility(View.VISIBLE);
            findViewById(Ids.medication_divider).setVisibility(View.VISIBLE);
            medicationEffect.setVisibility(View.VISIBLE);
        }
        ListView pollenList = (ListView)findViewById(Ids.pollen_list);
        // The pollen section appears only when more than one count came back; one or none hides
        // it.
        if(list.size() > 1) {
            populateEntries(list, pollenList);
            pollenList.setVisibility(View.VISIBLE);
            findViewById(Ids.pollen_header).setVisibility(View.VISIBLE);
            findViewById(Ids.pollen_divider).setVisibility(View.VISIBLE);
        } else {
            pollenList.setVisibility(View.GONE);
            findViewById(Ids.pollen_header).setVisibility(View.GONE);
            findViewById(Ids.pollen_divider).setVisibility(View.GONE);
        }
    }

}
