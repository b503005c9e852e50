/*
 * Shows a chart for one year with bars of average pollen values for each month, one bar series per
 * flagged pollen category, followed by a series of monthly symptom averages, and can export that
 * chart as a PNG to share. onCreate and onConfigurationChanged both set the layout, create a new
 * TChart, run setupView and then add the chart to the layout. setupView reads the preferred pollen
 * country, loads the year-round categories, flags up to the first three, and sets startDate to the
 * current week before it calls configureChart and then loadChartData. loadChartData draws only
 * flagged categories and reads only the year of startDate. shareChart recolours the chart for
 * export and ends by calling configureChart to put the normal styling back.
 */
package com.brasato.sneeze.statistics;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telmero.ui.DateSlider.SliderContainer;
import com.telmero.ui.FrogButton;
import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.DimenIds;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.Strings;
import com.brasato.sneeze.Styles;
import com.brasato.sneeze.category.PollenCategoryDao;
import com.brasato.sneeze.database.PollenCount;
import com.brasato.sneeze.database.SneezeDbHelper;
import com.brasato.sneeze.database.WeatherEntryStore;
import com.telmero.tools.NumberUtil;
import com.talverex.teechart.TChart;
import com.talverex.teechart.l.cv;
import com.talverex.teechart.l.ek;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PollenStatistics extends BaseActivity
{
	/**
	 * A new TChart is assigned on every onCreate and onConfigurationChanged, and every configure,
	 * load and share step acts on whichever instance is current.
	 */
	TChart chart;
	
	/**
	 * Set in setupView to Monday 00:00:00.000 of the current week; configureChart and
	 * loadChartData read only its YEAR field.
	 */
	Calendar startDate;
	/**
	 * Derived from startDate: for example, Monday 00:00:00 plus 7 days is the next Monday
	 * 00:00:00, and minus one second gives Sunday 23:59:59 of the same week.
	 */
	Calendar endDate;
    
	private final String tanColor = "#AF9B68";
	private final String brownColor = "#8E7944";
	
	private final String redColor = "#E5310D";
    private final String sandColor = "#AF9B68";
    private final String greenColor = "#4B773E";
	
	/**
	 * Emptied every time the selection dialog opens.
	 */
	ArrayList selectedPollens = new ArrayList();

	/**
	 * Filled in setupView, and each entry is cast to PollenCount; the isFlagged value on each
	 * entry decides whether loadChartData draws a series for it.
	 */
	List pollenCategories;
    /**
     * Gives the four-digit year of startDate, which configureChart uses as the chart title.
     */
    final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
	
	/**
	 * Does the export only when external storage is mounted; otherwise it goes straight to
	 * configureChart.
	 */
	static void shareChart(PollenStatistics statistics)
	{
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			// prepare chart colors for the exported image
			statistics.chart.s().a().b(com.talverex.teechart.drawing.e.u);
			statistics.chart.a(com.talverex.teechart.drawing.e.u);
			statistics.chart.E().f().c().w().a(com.talverex.teechart.drawing.e.e);
			statistics.chart.E().i().c().w().a(com.talverex.teechart.drawing.e.e);
			
			// A folder named after the package at the root of external storage, created along with
			// its parents if it is missing.
			File directory = new File(Environment.getExternalStorageDirectory(), statistics.getPackageName());
			if (!directory.exists())
				directory.mkdirs();
			// The file name is fixed, so each share overwrites the previous image.
			File imageFile = new File(directory, "sleep_chart.png");
			String imagePath = imageFile.getAbsolutePath();
			try
			{
				// An IOException is logged, and no share chooser opens.
				FileOutputStream stream = new FileOutputStream(imagePath);
				// This text is set only for the export; configureChart calls the same chain with
				// an empty string.
				statistics.chart.E().i().D().a("\n\n\ncreated by Example Apps");
				statistics.chart.F().a().a().a(stream);
				stream.close();
				
				// The file URI is sent as EXTRA_STREAM with type image/png, and read permission is
				// granted to the app that receives it.
				Uri uri = Uri.fromFile(imageFile);
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_SUBJECT, statistics.getResources().getString(Strings.shareSubject));
				intent.putExtra(Intent.EXTRA_TEXT, statistics.getResources().getString(Strings.shareText));
				intent.setType("image/png");
				intent.putExtra(Intent.EXTRA_STREAM, uri);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				// A chooser is wrapped around the intent, so the user picks the target app on each
				// share.
				statistics.startActivity(Intent.createChooser(intent, statistics.getResources().getString(Strings.shareChooserTitle)));
			}
			catch (IOException ex)
			{
				Log.e("CHART", ex.getMessage(), ex);
			}
		}
		// restore the regular chart look
		statistics.configureChart();
	}
	
	/**
	 * Needs setContentView and the chart field to be set first, because it looks up views and ends
	 * by configuring and loading the chart.
	 */
	private void setupView()
	{
		initHeader(false, false);
		
		String pollenCountry = "DE";
		
		SneezeDbHelper dbHelper = new SneezeDbHelper(this.getBaseContext());
		dbHelper.open();
		SharedPreferences preferenceManager = getSharedPreferences("sneeze_preference", Context.MODE_PRIVATE);
		// "DE" is also the result when the preference has never been stored.
		pollenCountry = preferenceManager.getString("pref_pollen_calendar_country", "DE");
		
		// The helper is closed once the list is loaded; loadChartData opens a helper of its own.
		pollenCategories = PollenCategoryDao.getYearRoundPollens(getBaseContext(), dbHelper, pollenCountry);
		dbHelper.close();

		((PollenCount)pollenCategories.get(0)).setFlagged(true);
		// Assumes the list has at least one entry, since index 0 is flagged without a check; at
		// most the first three categories start out selected.
		if (pollenCategories.size()>1)
			((PollenCount)pollenCategories.get(1)).setFlagged(true);
		if (pollenCategories.size()>2)
			((PollenCount)pollenCategories.get(2)).setFlagged(true);

		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			// The action handler is scheduled only when external storage is mounted.
			actionBar.addItem(new PollenActionHandler(this), 0);
		}

	    startDate = Calendar.getInstance();// set daterange to current week
	    // Setting DAY_OF_WEEK moves the date within the current week as this Calendar defines it;
	    // the next lines set the time to midnight.
	    startDate.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
	    startDate.set(Calendar.HOUR_OF_DAY, 0);
	    startDate.set(Calendar.MINUTE, 0);
	    startDate.set(Calendar.SECOND,  0);
	    startDate.set(Calendar.MILLISECOND, 0);
	    
	    endDate = Calendar.getInstance();
	    endDate.setTimeInMillis(startDate.getTimeInMillis());
	    endDate.add(Calendar.DAY_OF_YEAR, 7);
	    endDate.add(Calendar.SECOND, -1);
	    
		SliderContainer slider = (SliderContainer)findViewById(Ids.dateSlider);
		slider.setTime(startDate);
		Calendar maxDate = Calendar.getInstance();
		maxDate.setTimeInMillis(startDate.getTimeInMillis());
		// Keeps the month and year of startDate but forces the day to 28, with the time still at
		// midnight.
		maxDate.set(Calendar.DAY_OF_MONTH,  28);
		slider.setMaxTime(maxDate);
		slider.setOnTimeChangeListener(new DateChangeListener(this));
		
	    // Both calls read startDate, so they must come after it is set above.
	    this.configureChart();
	    this.loadChartData();
	    
	    ((FrogButton)findViewById(Ids.shareButton)).setOnClickListener(new PollenSelectionClickListener(this));
	}
	
	/**
	 * Applies all chart styling again, installs the touch listener and sets the title to the year
	 * of startDate; shareChart relies on this to undo its export colours.
	 */
	final void configureChart()
	{
		chart.setOnTouchListener(new PollenChartTouchListener(this));
		
        String year = yearFormat.format(startDate.getTime());
		chart.u().a(year);
	    chart.u().a(true);
	    chart.u().w().a((int)this.getResources().getDimension(DimenIds.titleTextSize));
	    chart.u().w().a(com.talverex.teechart.drawing.e.e);

	    chart.s().a(0);
	    chart.s().a().b(1);
	    chart.s().a().b(com.talverex.teechart.drawing.e.a(brownColor));
	    chart.s().a().a(true);
	    chart.s().a(10.0);
	    
	    chart.a(com.talverex.teechart.drawing.e.a(sandColor));
	    
	    chart.D().c().k().a(com.talverex.teechart.drawing.e.a(redColor));
	    chart.D().c().k().b(com.talverex.teechart.drawing.e.a(sandColor));
	    chart.D().c().k().c(com.talverex.teechart.drawing.e.a(greenColor));
	    chart.D().c().k().a(com.talverex.teechart.drawing.j.a);
	    chart.D().c().k().b(true);
	    chart.D().c().s();
	    
	    chart.x().b();
	    chart.A().a(false);

	    chart.t().a(true);
	    chart.t().a(com.talverex.teechart.i.c.d);
	    chart.t().w().a(18);
	    
		// Clears the footer text that shareChart sets just before it writes the image.
		chart.E().i().D().a("");
		chart.E().f().d(5.0);
	    chart.E().f().e(0.0);
	    chart.E().f().b(false);
	    
	    chart.E().f().c().A();
	    com.talverex.teechart.b.w labelFormat = new com.talverex.teechart.b.w(chart.r());
	    labelFormat.z();
	    chart.E().f().a(labelFormat);
	    chart.E().f().a(10);
	    
	    // setup month axis
	    chart.E().i().d(11.0);
	    chart.E().i().e(0.0);
	    chart.E().i().c(1.0);
	    chart.E().i().c().A();

	    chart.E().i().b(false);
	    chart.E().i().v();
	    chart.E().i().a(5);
	    chart.E().i().c().w().a((int)this.getResources().getDimension(DimenIds.labelTextSize));
	    chart.E().i().c().w().a("Arial");
	}
	
	/**
	 * Builds a new dialog on each call; when categories exist it clears selectedPollens and adds
	 * every category, in list order, to a new adapter, and when none exist the list gets no
	 * adapter.
	 */
	static void showPollenSelectionDialog(PollenStatistics statistics)
	{
		Dialog dialog = new Dialog(statistics, Styles.dialogTheme);
		dialog.setContentView(LayoutIds.pollenSelectionDialog);
		dialog.setTitle(Strings.pollenSelectionTitle);
		dialog.getWindow().getAttributes().flags = 2052;
		
		ListView listView = (ListView)dialog.findViewById(Ids.pollenList);
		if (statistics.pollenCategories != null && statistics.pollenCategories.size() > 0)
		{
			PollenAdapter adapter = new PollenAdapter(statistics, statistics.getBaseContext());
			adapter.clear();
			statistics.selectedPollens.clear();
			for (Object category : statistics.pollenCategories)
			{
				adapter.addEntry((PollenCount)category);
			}
			listView.setAdapter(adapter);
		}
		
		((Button)dialog.findViewById(Ids.dialogOkButton)).setOnClickListener(new PollenDialogClickListener(statistics, dialog));
		// Cancel gets its own listener, separate from the OK button's, and both listeners are
		// given the dialog.
		dialog.setOnCancelListener(new PollenDialogCancelListener(statistics, dialog));
		dialog.show();
	}
	
	/**
	 * Rebuilds all series from the database for the year of startDate: one series per flagged
	 * category, then one symptom series, then the second series built on top of it.
	 */
	final void loadChartData()
	{
		chart.C().a();
		
		double resourceValue = -1.0;

		
		SneezeDbHelper dbHelper = new SneezeDbHelper(this);
		dbHelper.open();
		PollenCount category = null;
		
		// postions are 0-11
		for (int i = 0; i < pollenCategories.size(); i++)
		{
			category = (PollenCount)pollenCategories.get(i);
			if (!category.isFlagged())
				continue;
			
			// A new series for each flagged category, titled with the category's name.
			ek barSeries = new cv(chart.r());
			
			barSeries.ap().w().a((int)this.getResources().getDimension(DimenIds.labelTextSize));
			barSeries.d(category.getName());

			 
			// Runs over months 0 to 11 in Calendar numbering, and every month gets a point, with
			// 0.0 when the query returns no row.
			for (int j=0; j<12; j++)
			{
				
				Pair averages = null;
				double monthValue = 0.0;
				
				String pollenType = category.getPollenType().getLabel();
				
				int selectedYear = startDate.get(Calendar.YEAR);
				
			    Calendar cal = Calendar.getInstance();
			    // The first instant of month j; for example, j=1 gives the start of February and
			    // stop becomes the start of March, so each range includes its start and excludes
			    // its stop.
			    cal.set(selectedYear, j, 1, 0, 0, 0);
			    cal.set(Calendar.MILLISECOND,  0);
			    long start = cal.getTimeInMillis();
				
			    Calendar nextMonth = Calendar.getInstance();
			    nextMonth.setTimeInMillis(cal.getTimeInMillis());
			    nextMonth.add(Calendar.MONTH, 1);
			    long stop = nextMonth.getTimeInMillis();
			    
			    // Averages the values of all entries dated in the month whose category has this
			    // pollen type, with one row per name_resource; only the first row is read below.
			    String query = "select t3.name_resource NAME_RESOURCE, avg(t2.value) VALUE from tbl_entry t1 join tbl_pollen_category_data t2 on t1.id = t2.entry_id join tbl_pollen_category t3 on t3.id = t2.pollen_category_id where t1.date_milli >= " + start +
						   " and t1.date_milli <" + stop + " and t3.pollen_type" + " ='" + pollenType + "' group by name_resource";
				
					Cursor pollenCursor = dbHelper.rawQuery(query);
					
					// When the result is empty, moveToFirst leaves the cursor after the last row,
					// so no average is built and the bar stays at 0.0.
					pollenCursor.moveToFirst();
					if (!pollenCursor.isAfterLast())
					{
						double val = pollenCursor.getDouble(pollenCursor.getColumnIndex("VALUE"));
						val = NumberUtil.roundToOneDecimal(val);
						String name_resource = pollenCursor.getString(pollenCursor.getColumnIndex("NAME_RESOURCE"));
						// name_resource is looked up as a string resource name in this package;
						// the translated name goes into the Pair, but only the value is used for
						// the bar.
						int strResId = this.getResources().getIdentifier(name_resource, "string", this.getPackageName());
						String translatedName = this.getResources().getString(strResId);

						averages = new Pair(translatedName, val);
					}
					pollenCursor.close();
					
					if (averages != null)
					{
						resourceValue = (Double)averages.second;
						monthValue = resourceValue;
						barSeries.a(j, monthValue, new DateFormatSymbols(Locale.getDefault()).getShortMonths()[j]);
					}
					else
						// add empty bar
						barSeries.a(j, monthValue, new DateFormatSymbols(Locale.getDefault()).getShortMonths()[j]);
			}
		}
		
	    // monthly weather averages
		ek barSeries = new cv(chart.r());
		
		barSeries.ap().w().a((int)this.getResources().getDimension(DimenIds.labelTextSize));
		
		// The loop treats each entry as a month index (Integer, 0-based) paired with an average
		// (Double), in rising month order, and steps through them with count, which moves on only
		// when a month matches.
		List monthlyAverages = WeatherEntryStore.getMonthlySymptomAverages(dbHelper, startDate.get(Calendar.YEAR));
		
		int listSize = monthlyAverages.size();
		int count = 0;
		for (int i = 0; i < 12; i++)
		{
			Pair entry = null;
			// Example: with entries for months 2 and 5, i=0 and i=1 plot 0.0, i=2 uses the first
			// entry and sets count to 1, i=3 and i=4 plot 0.0, and i=5 uses the second entry.
			if (listSize >0 && count < listSize)
				entry = (Pair)monthlyAverages.get(count);

			
			// no data for month available for any day
			if (entry == null)
				barSeries.a(i, 0.0, new DateFormatSymbols(Locale.getDefault()).getShortMonths()[i]);
			else if (((Integer)entry.first).intValue() == i)
			{
				// The average is halved before it is plotted; for example, 3.0 becomes 1.5.
				barSeries.a(i, ((Double)entry.second)/2,  new DateFormatSymbols(Locale.getDefault()).getShortMonths()[i]);
				count++;
			}
			else
			{
				barSeries.a(i, 0.0, new DateFormatSymbols(Locale.getDefault()).getShortMonths()[i]);
			}
		}
		
		// Closed only after getMonthlySymptomAverages, which reads through this open helper.
		dbHelper.close();
		// A second series that is given a function object and the symptom series, and is titled
		// from weatherSeriesTitle.
		cv weatherSeries = new cv(chart.r());
		barSeries.a(com.talverex.teechart.drawing.e.a("#13729e"));
		com.talverex.teechart.f.av function = new com.talverex.teechart.f.av();
		function.a(50);
		weatherSeries.a(function);

		weatherSeries.b((Object)barSeries);
		weatherSeries.ai();
		weatherSeries.k().b(3);
		weatherSeries.d(getString(Strings.weatherSeriesTitle));
	    


		
		barSeries.c(false);
		
		// Clears the custom labels, then adds the low and high level strings at 1.0 and 4.0.
		chart.E().f().c().I().clear();
		chart.E().f().c().I().a(1.0, this.getResources().getString(Strings.levelLow));
		chart.E().f().c().I().a(4.0, this.getResources().getString(Strings.levelHigh));

	    chart.l();
	}
	
	
	/**
	 * Rebuilds the whole screen just as onCreate does, so the week, the slider and the selection
	 * flags go back to their defaults.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		this.setContentView(LayoutIds.pollenStatistics);
	    chart = new TChart(this.getBaseContext());
        com.talverex.teechart.h.a_2.a(Locale.getDefault().getLanguage());
  	    setupView();
	    // The chart is added to the layout only after setupView has configured it and loaded its
	    // data.
	    LinearLayout layout = ((LinearLayout)this.findViewById(Ids.chartLayout));
	    layout.addView(chart);

	}

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

	    this.setContentView(LayoutIds.pollenStatistics);
	    chart = new TChart(this.getBaseContext());
        com.talverex.teechart.h.a_2.a(Locale.getDefault().getLanguage());
	    setupView();
	    LinearLayout layout = ((LinearLayout)this.findViewById(Ids.chartLayout));
	    layout.addView(chart);
	    
	    
    }
}
