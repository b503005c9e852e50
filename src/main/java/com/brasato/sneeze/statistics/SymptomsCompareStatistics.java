/*
 * Charts, for the year held in startDate, monthly averages for every child category of a chosen
 * root category, plus one series built from WeatherEntryStore.getMonthlySymptomAverages. The chart
 * can also be shared as a PNG. onCreate and onConfigurationChanged both inflate the layout, build
 * a new chart, run initControls and only then attach the chart to its container. initControls sets
 * startDate, wires the slider, the radio group and an action item to helper objects built with
 * this activity, then calls styleChart and loadCategory in that order. shareChart changes some
 * styling for export, writes and shares the image, then calls styleChart again.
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

import com.telmero.ui.DateSlider.SliderContainer;
import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.DimenIds;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.Strings;
import com.brasato.sneeze.database.SneezeDbHelper;
import com.brasato.sneeze.database.WeatherEntryStore;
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

public class SymptomsCompareStatistics extends BaseActivity {
	/**
	 * Once initControls runs, startDate is midnight on the first of January of the current year;
	 * styleChart takes the title from it and loadCategory takes the query year from it.
	 */
	Calendar startDate, endDate;
	/**
	 * The identifier last passed to loadCategory, stored before any quote escaping.
	 */
	String categoryIdentifier;
	Calendar today;
	TChart chart;
    /**
     * Formats only the year of startDate, in the device's default locale, for the chart title.
     */
    final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
    private final String colorTan = "#AF9B68";
    private final String colorBrown = "#8E7944";
    private final String colorYellow = "#cfba0a";
	private final String colorRed = "#E5310D";
	private final String colorSand = "#AF9B68";
	private final String colorGreen = "#4B773E";

	// saves the chart as an image on external storage and shares it
	static void shareChart(SymptomsCompareStatistics activity) {
		// The whole export is skipped when external storage is not mounted, but styleChart still
		// runs at the end.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			activity.chart.s().a().b(com.talverex.teechart.drawing.e.u);
			activity.chart.a(com.talverex.teechart.drawing.e.u);
			activity.chart.E().f().c().w().a(com.talverex.teechart.drawing.e.e);
			activity.chart.E().i().c().w().a(com.talverex.teechart.drawing.e.e);
			// The image goes into a folder named after the package, under a fixed file name, so
			// each export overwrites the previous one.
			File dir = new File(Environment.getExternalStorageDirectory(), activity.getPackageName());
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File imageFile = new File(dir, "sleep_chart.png");
			String path = imageFile.getAbsolutePath();
			// If mkdirs failed or the path cannot be opened, the IOException is only logged
			// and no chooser is started.
			try {
				FileOutputStream stream = new FileOutputStream(path);
				// credit text shown on the exported image
				activity.chart.E().i().D().a("\n\n\ncreated by Example Apps");
				activity.chart.F().a().a().a(stream);
				// The stream is closed before the URI is handed to another app, so the written
				// bytes are flushed to the file first.
				stream.close();
				Uri uri = Uri.fromFile(imageFile);
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_SUBJECT,
						activity.getResources().getString(Strings.share_subject));
				intent.putExtra(Intent.EXTRA_TEXT,
						activity.getResources().getString(Strings.share_text));
				intent.setType("image/png");
				intent.putExtra(Intent.EXTRA_STREAM, uri);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				activity.startActivity(Intent.createChooser(intent,
						activity.getResources().getString(Strings.share_chooser_title)));
			} catch (IOException ex) {
				Log.e("CHART", ex.getMessage(), ex);
			}
		}
		// Runs whether or not the export happened; it sets again the two colours changed first for
		// export and empties the credit text.
		activity.styleChart();
	}

	/**
	 * Fills the chart for one root category in order: one series per child category that has
	 * entries in startDate's year, then the overall series and one built on it, then the axis
	 * labels. It needs chart and startDate set, which initControls does before calling it.
	 */
	final void loadCategory(String identifier) {
		categoryIdentifier = identifier;
		chart.C().a();

		// One helper stays open across the category query and every per-category lookup, and is
		// closed only after the last read.
		SneezeDbHelper dbHelper = new SneezeDbHelper(this);
		dbHelper.open();
		int year = startDate.get(Calendar.YEAR);
		List<Pair<Long,String>> list = new ArrayList<Pair<Long,String>>();
		// Single quotes in the identifier are doubled so it stays one SQL string literal; a null
		// identifier becomes the text null. Grouping by id and name gives one row per child
		// category, sorted by name ignoring case.
		Cursor cursor = dbHelper
		.rawQuery("select t3.id ID, t3.name NAME from tbl_entry t1"
		+ " join app_category_link t2 on t1.id"
		+ " = t2.LINK_TABLE_ID"
		+ " and t2.LINK_TABLE_NAME='TBL_ENTRY'"
		+ " join app_category_child t3"
		+ " on t3.id"
		+ " = t2.APP_CATEGORY_CHILD_ID"
		+ "\n join app_category_root t4"
		+ " on t4.id"
		+ " = t3.APP_CATEGORY_ROOT_ID"
		+ " AND t4.IDENTIFIER"
		+ "='" + String.valueOf(identifier).replace("'", "''") + "'"
		+ " where t1.year=" + year
		+ " group by t3.id, t3.name order by t3.name"
		+ " COLLATE NOCASE");
		// On an empty result moveToFirst fails and isAfterLast is already true, so the loop adds
		// nothing and list stays empty.
		cursor.moveToFirst();
		String name;
		long id;
		while (!cursor.isAfterLast()) {
			name = cursor
			.getString(cursor
			.getColumnIndex("NAME"));
			id = cursor
			.getLong(cursor
			.getColumnIndex("ID"));
			list.add(new Pair<Long, String>(id, name));
			cursor.moveToNext();
		}
		cursor.close();

		// Each child category yields one cv object titled with its name and holding exactly twelve
		// points, at month indexes 0 to 11.
		for (int i = 0; i < list.size(); i++) {
			long categoryId = list.get(i).first;
			ek monthlySeries = new cv(chart.r());
			monthlySeries.ap().w()
					.a((int) getResources().getDimension(DimenIds.chart_font_size));
			monthlySeries.d(list.get(i).second);

			List<Pair<Integer, Double>> dataList = WeatherEntryStore.getMonthlyCategoryAverages(dbHelper, identifier,
					startDate.get(Calendar.YEAR), categoryId);
			int dataListSize = dataList.size();
			int counter = 0;
			Pair<Integer, Double> row;

			// Merges month-sorted averages into twelve slots: counter marks the next unused row,
			// which is taken only when its month equals the slot. Example: rows (0, 3.5) and (3,
			// 6.0) give 3.5 at 0, 0.0 at 1 and 2, 6.0 at 3, then 0.0 from 4 to 11 once counter
			// reaches the size. A row out of order or with a repeated month never matches again,
			// so every later month gets 0.0.
			for (int month = 0; month < 12; month++) {
				if (dataListSize > 0 && counter < dataListSize)
					row = dataList.get(counter);
				else
					row = null;
				if (row == null) {
					// Labels are the default locale's short month names, indexed by the same
					// 0-based month that Calendar uses.
					String xLabel = new DateFormatSymbols(Locale.getDefault()).getShortMonths()[month];
					monthlySeries.a(month, 0.0, xLabel);
				} else if (row.first.intValue() == month) {
					String xLabel = new DateFormatSymbols(Locale.getDefault()).getShortMonths()[month];
					monthlySeries.a(month, row.second, xLabel);
					counter++;
				} else {
					String xLabel = new DateFormatSymbols(Locale.getDefault()).getShortMonths()[month];
					monthlySeries.a(month, 0.0, xLabel);
				}
			}
		}

		ek series = new cv(chart.r());
		series.ap().w().a((int) getResources().getDimension(DimenIds.chart_font_size));
		List<Pair<Integer, Double>> dataList = WeatherEntryStore.getMonthlySymptomAverages(dbHelper, startDate.get(Calendar.YEAR));
		// Closed here because getMonthlySymptomAverages is the last call that reads through dbHelper.
		dbHelper.close();
		int counter = 0;
		int dataListSize = dataList.size();
		Pair<Integer, Double> row;
		// Same twelve-slot merge as above, applied to the overall averages.
		for (int month = 0; month < 12; month++) {
			if (dataListSize > 0 && counter < dataListSize)
				row = dataList.get(counter);
			else
				row = null;
			if (row == null) {
				String xLabel = new DateFormatSymbols(Locale.getDefault()).getShortMonths()[month];
				series.a(month, 0.0, xLabel);
			} else if (row.first.intValue() == month) {
				String xLabel = new DateFormatSymbols(Locale.getDefault()).getShortMonths()[month];
				series.a(month, row.second, xLabel);
				counter++;
			} else {
				String xLabel = new DateFormatSymbols(Locale.getDefault()).getShortMonths()[month];
				series.a(month, 0.0, xLabel);
			}
		}

		// splitSeries receives series through b and, through a, a function object configured with
		// 50; it carries the total_series_title title and gets no points directly here.
		cv splitSeries = new cv(chart.r());
		series.a(com.talverex.teechart.drawing.e.a("#13729e"));
		com.talverex.teechart.f.av function = new com.talverex.teechart.f.av();
		function.a(50);
		splitSeries.a(function);
		splitSeries.b((Object) series);
		splitSeries.ai();
		splitSeries.k().b(3);
		splitSeries.d(getString(Strings.total_series_title));
		// The two flag settings swap depending only on whether the child query returned at least
		// one category.
		if (list.size() > 0) {
			series.c(false);
			chart.t().a(true);
		} else {
            chart.t().a(false);
            series.c(true);
		}

		chart.E().f().c().I().clear();
		// custom left axis labels at 2 and 10
		chart.E().f().c().I().a(2.0, getResources().getString(Strings.axis_label_low));
		chart.E().f().c().I().a(10.0, getResources().getString(Strings.axis_label_high));

		chart.l();
	}

	/**
	 * Must run after chart is created, since styleChart and loadCategory both use it. Each call
	 * resets startDate and reloads the default root category.
	 */
	private void initControls() {
		initHeader(false, false);
		// The action item is added under the same mounted-storage test that shareChart repeats
		// before exporting.
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			actionBar.addItem(new SymptomsCompareActionHandler(this), 0);
		}

		// The day is set to 1 along with the month, and day 1 exists in every month, so moving to
		// January cannot roll over.
		startDate = Calendar.getInstance();
		startDate.set(Calendar.DAY_OF_MONTH, 1);
		startDate.set(Calendar.HOUR_OF_DAY, 0);
		startDate.set(Calendar.MONTH, 0);
		startDate.set(Calendar.MINUTE, 0);
		startDate.set(Calendar.SECOND, 0);
		startDate.set(Calendar.MILLISECOND, 0);
		// endDate is startDate plus seven days minus one second, which is the last second of the
		// seventh day of the year.
		endDate = Calendar.getInstance();
		endDate.setTimeInMillis(startDate.getTimeInMillis());
		endDate.add(Calendar.DAY_OF_YEAR, 7);
		endDate.add(Calendar.SECOND, -1);

		// dateFrom is the first of July in startDate's year, used as both the slider's position
		// and its upper limit.
		Calendar dateFrom = Calendar.getInstance();
		dateFrom.setTimeInMillis(startDate.getTimeInMillis());
		dateFrom.set(Calendar.MONTH, Calendar.JULY);

		SliderContainer slider = (SliderContainer) findViewById(Ids.date_slider);
		slider.setTime(dateFrom);
		slider.setMaxTime(dateFrom);
		slider.setOnTimeChangeListener(new SymptomsCompareDateListener(this));

		RadioGroup categoryGroup = (RadioGroup) findViewById(Ids.category_group);
		categoryGroup
				.setOnCheckedChangeListener(new SymptomsCompareCategoryListener(
						this));

		styleChart();
		loadCategory("CATEGORY_EFFECTS_1");
	}

	/**
	 * Applies the on-screen styling and installs a fresh touch listener on each call, which
	 * includes the call after every export.
	 */
	final void styleChart() {
		chart.setOnTouchListener(new SymptomsCompareChartTouchListener(this));
		int chartMajorUnitFontSize = (int) getResources().getDimension(
				DimenIds.chart_font_size);

		String yearString = yearFormat.format(startDate
				.getTime());
		chart.u().a(yearString);
		chart.u().a(true);
		chart.u().w()
				.a((int) getResources().getDimension(DimenIds.chart_title_font_size));
		chart.u().w().a(com.talverex.teechart.drawing.e.e);

		chart.s().a(0);
		chart.s().a().b(1);
		chart.s().a().b(com.talverex.teechart.drawing.e.a(colorBrown));
		chart.s().a().a(true);
		chart.s().a(10.0);
		chart.D().c().k().a(com.talverex.teechart.drawing.e.a(colorRed));
		chart.D().c().k().b(com.talverex.teechart.drawing.e.a(colorSand));
		chart.D().c().k().c(com.talverex.teechart.drawing.e.a(colorGreen));
		chart.D().c().k().a(com.talverex.teechart.drawing.j.a);
		chart.D().c().k().b(true);
		chart.D().c().s();

		chart.a(com.talverex.teechart.drawing.e.a(colorSand));
		chart.D().c().a(true);

		chart.x().b();
		chart.A().a(false);
		chart.G();
		chart.t().a(true);
		chart.t().a(com.talverex.teechart.i.c.d);
		chart.t().w().a(18);
		// clear the credit text that is set for exported images
		chart.E().i().D().a("");

		chart.E().f().d(11.0);
		chart.E().f().e(0.0);

		chart.E().f().c().A();
		chart.E().f().c()
				.w().a(chartMajorUnitFontSize);

		chart.E().f().b(false);

		com.talverex.teechart.b.w axisFormat = new com.talverex.teechart.b.w(
				chart.r());
		axisFormat.z();
		chart.E().f().a(axisFormat);

		chart.E().f().a(10);

		com.talverex.teechart.b.t labels = chart.E().f().d();

		// left axis labels 0 to 99 and one at -1
		labels.clear();
		for (int i = 0; i < 100; i++) {
			com.talverex.teechart.b.o label = labels.a(i, ""
					+ i);
			label.w()
					.a(chartMajorUnitFontSize);
			label.w().a("Arial");
		}

		com.talverex.teechart.b.o label = labels.a(
				-1.0, getResources().getString(Strings.axis_label_below));
		label.w()
				.a(chartMajorUnitFontSize);
		label.w().a("Arial");

		chart.E().i().d(11.0);
		chart.E().i().e(0.0);
		chart.E().i().b(false);
		chart.E().i().v();
		chart.E().i().a(5);
		chart.E().i().c().A();
		chart.E().i().c().a(true);
		chart.E().i().c().w().a(
				(int) getResources().getDimension(DimenIds.chart_font_size));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Because the layout and chart are rebuilt and initControls runs again, the loaded
		// category and slider time return to what initControls sets.
		setContentView(LayoutIds.symptoms_compare_statistics);

		chart  = new TChart(getBaseContext());
		com.talverex.teechart.h.a_2.a(Locale.getDefault().getLanguage());

		initControls();
		LinearLayout linearLayout = (LinearLayout) findViewById(Ids.chart_container);
		// The chart is attached only after initControls has styled it and loaded its data.
		linearLayout.addView(chart);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.symptoms_compare_statistics);

		// chart must exist before initControls, because styleChart and loadCategory both use it.
		chart  = new TChart(getBaseContext());
		com.talverex.teechart.h.a_2.a(Locale.getDefault().getLanguage());

		today = Calendar.getInstance();

		initControls();
		LinearLayout linearLayout = (LinearLayout) findViewById(Ids.chart_container);
		linearLayout.addView(chart);
	}
}
