/*
 * Charts one week of weather-tagged entries: one point per entry, or one for a day without
 * entries, plus a series for each enabled child of the category root chosen by categoryId.
 * onCreate and onConfigurationChanged both set the layout, create the chart and call initControls,
 * which fixes the week window and hooks up the slider, category group and share action. Both then
 * call configureChart and loadChartData, in that order. The chart, week bounds and categoryId are
 * fields of this activity, which is handed to its listener classes. shareChart exports the chart
 * to external storage and reapplies configureChart afterwards.
 */
package com.brasato.sneeze.statistics;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.DimenIds;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.Strings;
import com.brasato.sneeze.database.PollenEntry;
import com.brasato.sneeze.database.SneezeDbHelper;
import com.brasato.sneeze.database.WeatherEntryStore;
import com.telmero.ui.DateSlider.SliderContainer;
import com.talverex.teechart.TChart;
import com.talverex.teechart.l.co;
import com.talverex.teechart.l.cv;
import com.talverex.teechart.l.fc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeatherStatistics extends BaseActivity
{
	private final String colorKhaki;
	private final String colorOchre;
	private final String colorMustard;
	private final String colorRed;
	private final String colorTan;
	private final String colorGreen;

	/**
	 * Created anew in onCreate and onConfigurationChanged; shareChart reaches it through the
	 * activity passed in.
	 */
	TChart chart;
	/**
	 * Monday 00:00 of the shown week. loadChartData works on copies, so this value is not moved.
	 */
	Calendar weekStart;
	/**
	 * The last second of the shown week's Sunday; here it feeds the chart title.
	 */
	Calendar weekEnd;
	/**
	 * The root category IDENTIFIER matched by both queries in loadChartData. It starts as
	 * "CATEGORY_EFFECTS_1" and is reset to that in onConfigurationChanged.
	 */
	String categoryId;

	final SimpleDateFormat dateFormat;

	public WeatherStatistics() 
	{
		colorKhaki = "#AF9B68";
		colorOchre = "#8E7944";
		colorMustard = "#cfba0a";
		colorRed = "#E5310D";
		colorTan = "#AF9B68";
		colorGreen = "#4B773E";		
		categoryId = "CATEGORY_EFFECTS_1";
		// Built once per activity with the default locale, so month abbreviations follow the
		// device language at creation time.
		this.dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
	}

	// Saves the chart as a PNG on external storage, offers it for sharing and then sets the chart up again
	static void shareChart(WeatherStatistics statistics)
	{
		// "mounted" is the value of Environment.MEDIA_MOUNTED. Without it nothing is saved or
		// shared, but configureChart below still runs.
		if (Environment.getExternalStorageState().equals("mounted"))
		{
			statistics.chart.s().a().b(com.talverex.teechart.drawing.e.u);
			statistics.chart.a(com.talverex.teechart.drawing.e.u);
			statistics.chart.E().f().c().w().a(com.talverex.teechart.drawing.e.e);
			statistics.chart.E().i().c().w().a(com.talverex.teechart.drawing.e.e);

			// The folder is named after the package and created on demand. The fixed file name
			// means each share overwrites the previous image.
			File dir = new File(Environment.getExternalStorageDirectory(), statistics.getPackageName());
			if (!dir.exists())
			{
				dir.mkdirs();
			}
			File imageFile = new File(dir, "sleep_chart.png");
			String path = imageFile.getAbsolutePath();
			try
			{
				FileOutputStream stream = new FileOutputStream(path);
				// configureChart later passes an empty string through this same call chain,
				// replacing the text set here.
				statistics.chart.E().i().D().a("\n\n\ncreated by Example Company");
				statistics.chart.F().a().a().a(stream);
				stream.close();
				// A file Uri of the saved PNG is attached as the stream extra, and read permission
				// is granted to whichever app the user picks from the chooser.
				Uri uri = Uri.fromFile(imageFile);
				Intent intent = new Intent("android.intent.action.SEND");
				intent.putExtra("android.intent.extra.SUBJECT",
						statistics.getResources().getString(Strings.share_chart_subject));
				intent.putExtra("android.intent.extra.TEXT",
						statistics.getResources().getString(Strings.share_chart_text));
				intent.setType("image/png");
				intent.putExtra("android.intent.extra.STREAM", uri);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				statistics.startActivity(Intent.createChooser(intent,
						statistics.getResources().getString(Strings.share_chart_chooser_title)));
			}
			catch (IOException ex)
			{
				// A failed write is only logged; the share intent is not sent.
				Log.e("CHART", ex.getMessage(), ex);
			}
		}
		// Runs in every case, reapplying the full setup after the export-specific calls above.
		statistics.configureChart();
	}

	private void initControls() 
	{	
		// initHeader runs before actionBar is used below.
		initHeader(false, false);

		// The share action is added only when external storage is mounted, the same condition
		// shareChart checks before writing.
		if (Environment.getExternalStorageState().equals("mounted")) 
		{
			actionBar.addItem(new WeatherActionHandler(this),0);
		}

		// the shown week starts on Monday at midnight
		weekStart = Calendar.getInstance();
		// Which Monday is chosen follows the week fields of the default-locale calendar.
		weekStart.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		weekStart.set(Calendar.HOUR_OF_DAY, 0);
		weekStart.set(Calendar.MINUTE, 0);
		weekStart.set(Calendar.SECOND, 0);
		weekStart.set(Calendar.MILLISECOND, 0);

		// Copied from weekStart, moved 7 days ahead and back one second, so Monday 00:00:00
		// becomes the following Sunday 23:59:59.
		weekEnd = Calendar.getInstance();
		weekEnd.setTimeInMillis(weekStart.getTimeInMillis());
		weekEnd.add(Calendar.DAY_OF_YEAR, 7);
		weekEnd.add(Calendar.SECOND, -1);

		Calendar sliderTime = Calendar.getInstance();
		sliderTime.setTimeInMillis(weekStart.getTimeInMillis());
		// This is Thursday 08:00 of the shown week, not the current time. It is used both as the
		// slider's time and as its maximum.
		sliderTime.add(Calendar.DAY_OF_YEAR, 3);
		sliderTime.add(Calendar.HOUR_OF_DAY, 8);

		SliderContainer sliderContainer = (SliderContainer) findViewById(Ids.date_slider);
		sliderContainer.setTime(sliderTime);
		sliderContainer.setMaxTime(sliderTime);		
		// Date and category changes are handed to listener objects that receive this activity.
		sliderContainer.setOnTimeChangeListener(new WeatherDateListener(this));

		final RadioGroup categoryGroup = (RadioGroup) findViewById(Ids.category_group);
		categoryGroup.setOnCheckedChangeListener(new WeatherCategoryListener(this));			
	}

	/**
	 * Registers the chart's touch listener and builds the title from the week fields. Every other
	 * call passes fixed values, parsed colour strings or dimension resources, and no data is
	 * loaded, so shareChart can rerun this without reloading.
	 */
	final void configureChart()
	{
        chart.setOnTouchListener(new WeatherChartTouchListener(this));
		
		// Both ends use dd MMM yyyy. Because weekEnd is Sunday 23:59:59, the right-hand date is
		// the week's Sunday rather than the next Monday.
		String titleString = this.dateFormat.format(weekStart.getTime()) + " - " + this.dateFormat.format(weekEnd.getTime());		
				
		this.chart.u().a(titleString);	
		this.chart.u().a(true);
		// getDimension returns pixels as a float, and the int cast truncates, so 17.5 becomes 17.
		this.chart.u().w().a((int)getResources().getDimension(DimenIds.weather_statistics_chart_title_text_size));
		this.chart.u().w().a(com.talverex.teechart.drawing.e.e);

		this.chart.s().a(0);
		this.chart.s().a().b(1);
		this.chart.s().a().b(com.talverex.teechart.drawing.e.a(this.colorOchre));
		this.chart.s().a().a(true);
		this.chart.s().a(10.0);

		this.chart.D().c().k().a(com.talverex.teechart.drawing.e.a(this.colorRed));
		this.chart.D().c().k().b(com.talverex.teechart.drawing.e.a(this.colorKhaki));		
		this.chart.D().c().k().c(com.talverex.teechart.drawing.e.a(this.colorGreen));
		this.chart.D().c().k().a(com.talverex.teechart.drawing.j.a);
		this.chart.D().c().k().b(true);
		this.chart.D().c().s();

		this.chart.a(com.talverex.teechart.drawing.e.a(this.colorTan));

		this.chart.D().c().a(true);	
		this.chart.x().b();		
		this.chart.A().a(false);
		chart.G();

		this.chart.t().a(true);
		this.chart.t().a(com.talverex.teechart.i.c.d);
		this.chart.t().w().a(18);

		this.chart.E().i().D().a("");	
		this.chart.E().f().d(10.0);
		this.chart.E().f().e(0.0);			
		this.chart.E().f().c().A();		
		this.chart.E().f().b(false);
		
        com.talverex.teechart.b.w axisFormat = new com.talverex.teechart.b.w(this.chart.r());		              		
        axisFormat.z();
        this.chart.E().f().a(axisFormat);		
		this.chart.E().f().a(10);

		com.talverex.teechart.b.t labels = this.chart.E().f().d();
		labels.clear();

		// Pairs each integer from 0 to 99 with its own text, each sized from the labels dimension
		// resource.
		for (int i = 0; i < 100; i++)
		{
			labels.a(i, "" + i).w().a((int)getResources().getDimension(DimenIds.weather_statistics_chart_labels_text_size));
		}

		// The axis title string is passed at position -1, below the lowest numbered label, with
		// the same text size.
		com.talverex.teechart.b.o axisTitle = labels.a((double)-1, getResources().getString(Strings.weather_statistics_chart_axis_title));
		axisTitle.w().a((int)getResources().getDimension(DimenIds.weather_statistics_chart_labels_text_size));
		axisTitle.w().a(com.talverex.teechart.drawing.e.u);
		axisTitle.w().a("Arial");

		this.chart.E().i().b(true);
		this.chart.E().i().c().A();
		this.chart.E().i().c().a(true);
	}

	/**
	 * Reads the shown week from the database and fills the series one day at a time. A
	 * SneezeDbHelper is opened at the start and closed at the end.
	 */
	final void loadChartData()
	{
		chart.C().a();
		
		SneezeDbHelper dbHelper = new SneezeDbHelper(this);
		dbHelper.open();

		co weatherLabelSeries = new co(chart.r());
		weatherLabelSeries.d(getString(Strings.weather_statistics_chart_label_series_name));
		weatherLabelSeries.a(com.talverex.teechart.drawing.e.b);
		weatherLabelSeries.ap().a(false);
		weatherLabelSeries.C().a(false);
		weatherLabelSeries.bg();

		cv countSeries = new cv(chart.r());

		weatherLabelSeries.a(new WeatherChartLabelPainter(this));		

		// These local copies shadow the fields, so the weekStart field stays at Monday while the
		// copies walk through the days.
		Calendar weekStart = Calendar.getInstance();
		weekStart.setTimeInMillis(this.weekStart.getTimeInMillis());

		Calendar weekEnd = Calendar.getInstance();
		// Each day window runs from one midnight to the next, for example Monday 00:00 to Tuesday
		// 00:00. Both ends shift by one day per iteration.
		weekEnd.setTimeInMillis(this.weekStart.getTimeInMillis());
		weekEnd.add(Calendar.DAY_OF_YEAR, 1);

		String selectedCategoryId = categoryId;

		List<Pair<Long, String>> weatherCategories = new ArrayList<Pair<Long, String>>();

		// Lists the enabled children of the root whose IDENTIFIER equals categoryId, sorted by
		// name. The local copy keeps one category for the whole call.
		Cursor cursor = dbHelper.rawQuery(
				"select t3.id, t3.name from app_category_child t3 join app_category_root t4 on t4.id = t3.APP_CATEGORY_ROOT_ID AND t4.IDENTIFIER='" + selectedCategoryId + "' where t3.enabled=1 ORDER BY t3.name"
				);

		cursor.moveToFirst();
		while (cursor.isAfterLast() == false) 		
		{
			long id = cursor.getLong(0);
			String name = cursor.getString(1);

			weatherCategories.add(new Pair<Long,String>(id, name));				

			cursor.moveToNext();
		}
		cursor.close();

		// One series per category, named after it and keyed by the child id, so the per-entry loop
		// can look it up.
		Map<Long, cv> weatherSeries = new HashMap<Long, cv>();		
		for (int i = 0; i < weatherCategories.size(); i++)
		{			
			Pair<Long, String> category = weatherCategories.get(i);
			cv series = new cv(chart.r());			
			series.d(category.second);			
			weatherSeries.put(category.first, series);
		}

		// pointNo is the x index shared by all series. It keeps rising across days, so points from
		// different days never share an index.
		int pointNo = 0;
		for (int day = 0; day < 7; day++)
		{
			List<PollenEntry> entries = WeatherEntryStore.getEntriesBetween(dbHelper, weekStart, weekEnd);
			// getShortWeekdays is indexed by Calendar.DAY_OF_WEEK (1 for Sunday through 7 for
			// Saturday), so the day value is used directly.
			String dayName = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays()[weekStart.get(Calendar.DAY_OF_WEEK)];

			for (int i = 0; i < entries.size(); i++, pointNo++)
			{
				PollenEntry entry = entries.get(i);

				weatherLabelSeries.a(pointNo, 1.0, entry.getWeatherCondition().getLabel());

				countSeries.a(pointNo, entry.getScore(), dayName);

				// Each entry-and-category pair runs one query for the linked scale. Without a link
				// row the value stays 0, so every category series has a value at every entry's
				// point.
				for (int j = 0; j < weatherCategories.size(); j++)
				{		
					Pair<Long, String> data = weatherCategories.get(j);
					int value = 0;

					cursor = dbHelper.rawQuery(
							"select t3.name, t2.scale from tbl_entry t1"			 
						+ " join app_category_link t2 on t1.id = t2.LINK_TABLE_ID and t2.LINK_TABLE_NAME='TBL_ENTRY'" 
						+ " join app_category_child t3 on t3.id = t2.APP_CATEGORY_CHILD_ID" 
						+ " join app_category_root t4 on t4.id = t3.APP_CATEGORY_ROOT_ID AND t4.IDENTIFIER='" + selectedCategoryId + "'"
						+ " where t1.id=" + entry.getId() + " and t3.id=" + data.first
						+ " order by t3.name"
					);			
					cursor.moveToFirst();
					if (!cursor.isAfterLast())
					{					
						value = cursor.getInt(cursor.getColumnIndex("SCALE"));											
					}
					cursor.close();		

					weatherSeries.get(data.first).b(pointNo, value);	
				}
			}

			// days without entries still get a labelled point
			if (entries.size() == 0)
			{
				// For example, two entries on Monday take points 0 and 1, an empty Tuesday takes
				// point 2, and Wednesday starts at 3. The category series get no value at an empty
				// day's point.
				countSeries.a(pointNo, 0.0, dayName);
				weatherLabelSeries.b(pointNo, 0.0);	
				pointNo++;
			}			

			weekStart.add(Calendar.DAY_OF_YEAR, 1);
			weekEnd.add(Calendar.DAY_OF_YEAR, 1);
		}

		cv bars = new cv(chart.r());
		bars.a(com.talverex.teechart.drawing.e.a("#13729e"));

		com.talverex.teechart.f.av function = new com.talverex.teechart.f.av();
		function.a(50);			
		bars.a(function);
		bars.b((Object)countSeries);		

		bars.ai();

		bars.k().b(3);
		bars.d(getString(Strings.weather_statistics_chart_category_series_name));

		countSeries.c(false);					

		//add the labels of the count series to the chart axis
		fc names = countSeries.au();
		com.talverex.teechart.b.t labels = this.chart.E().i().d();		
		labels.clear();
		// Index i of the names list is used as the label position, matching the point numbers
		// assigned from 0 above.
		for (int i = 0; i < names.size(); i++)
		{			
			labels.a(i, (String)names.get(i));
		}

		countSeries.c(false);

		chart.l();
		// The helper is closed only after every query above has run.
		dbHelper.close(); 
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) 
	{
		// The layout and chart are rebuilt from scratch. initControls resets the week to the
		// current one, and categoryId goes back to the layout's checked category.
		super.onConfigurationChanged(newConfig);
		setContentView(LayoutIds.weather_statistics);
		// A new chart replaces the old one, which went away with the previous content view.
		chart = new TChart(getBaseContext());	
		categoryId = "CATEGORY_EFFECTS_1";

		// Passes the default language code as onCreate does, before the controls and chart are set
		// up.
		com.talverex.teechart.h.a_2.a(Locale.getDefault().getLanguage());
		initControls();
		((LinearLayout) findViewById(Ids.chart_layout)).addView(chart);		
		configureChart();	

		loadChartData();		
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		// The layout must be set before initControls looks up the slider, category group and chart
		// layout.
		setContentView(LayoutIds.weather_statistics);
		chart = new TChart(getBaseContext());
		com.talverex.teechart.h.a_2.a(Locale.getDefault().getLanguage());		
		initControls();		
		((LinearLayout) findViewById(Ids.chart_layout)).addView(chart);		
		configureChart();
		// configureChart runs first; loadChartData then fills the configured chart with the
		// current week's data.
		loadChartData();		
	}


}
