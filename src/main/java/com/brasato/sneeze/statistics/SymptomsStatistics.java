/*
 * Shows, for one month, the average SCALE of each child category of a chosen root category, one
 * point per child, and lets the chart be shared as a PNG. onCreate and onConfigurationChanged set
 * today, inflate the layout, build a new chart, run initControls and then attach the chart.
 * initControls sets startDate to the start of the current month, wires the slider, the radio group
 * and an action item, then calls styleChart and loadCategory. The title comes from startDate while
 * loadCategory takes its month from today, so title and data agree only while both fields hold the
 * same month.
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

import com.telmero.tools.NumberUtil;
import com.telmero.ui.DateSlider.SliderContainer;
import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.DimenIds;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.Strings;
import com.brasato.sneeze.database.SneezeDbHelper;
import com.talverex.teechart.TChart;
import com.talverex.teechart.l.ek;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SymptomsStatistics extends BaseActivity {
	/**
	 * After initControls, startDate is midnight on the first of the current month; styleChart
	 * formats it as the title.
	 */
	Calendar startDate, endDate;
	String categoryIdentifier;
	Calendar today;
	TChart chart;
    /**
     * Gives the short month name and the year in the default locale.
     */
    final SimpleDateFormat monthFormat = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
    private final String colorTan = "#AF9B68";
    private final String colorBrown = "#8E7944";
    private final String colorYellow = "#cfba0a";
	private final String colorRed = "#E5310D";
	private final String colorLime = "#BFE50D";
	private final String colorGreen = "#4B773E";

	// saves the chart as an image on external storage and shares it
	static void shareChart(SymptomsStatistics activity) {
		// Without mounted storage nothing is written or shared, but styleChart still runs at the
		// end.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			activity.chart.s().a().b(com.talverex.teechart.drawing.e.u);
			activity.chart.a(com.talverex.teechart.drawing.e.u);
			activity.chart.E().f().c().w().a(com.talverex.teechart.drawing.e.e);
			activity.chart.E().i().c().w().a(com.talverex.teechart.drawing.e.e);
			File dir = new File(Environment.getExternalStorageDirectory(), activity.getPackageName());
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// SymptomsCompareStatistics.shareChart writes to this same folder and file name, so an
			// export from either screen replaces the other's image.
			File imageFile = new File(dir, "sleep_chart.png");
			String path = imageFile.getAbsolutePath();
			try {
				FileOutputStream stream = new FileOutputStream(path);
				// credit text shown on the exported image
				activity.chart.E().i().D().a("\n\n\ncreated by Example Apps");
				activity.chart.F().a().a().a(stream);
				// Closed before the URI is handed out, so the PNG is fully written first.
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
		// Sets again the two colours changed first for export, and empties the credit text added
		// for it.
		activity.styleChart();
	}

	/**
	 * Reloads one point per child category for the month of today; chart and today must be set
	 * first.
	 */
	final void loadCategory(String identifier) {
		categoryIdentifier = identifier;
		chart.C().a();

		// All points go into this one series, which is filled only after the cursor and the helper
		// are closed.
		ek barSeries = new com.talverex.teechart.l.e(chart.r());
		barSeries.ap().w()
				.a((int) getResources().getDimension(DimenIds.chart_font_size));
		barSeries.a(com.talverex.teechart.drawing.e.a(colorYellow));
		SneezeDbHelper dbHelper = new SneezeDbHelper(this);
		dbHelper.open();
		// cal is today, set in onCreate and again on configuration changes, so the month is the
		// current one unless the slider moved it.
		Calendar cal = today;
		List<Pair<String, Double>> list = new ArrayList<Pair<String, Double>>();
		Pair<String, Double> symptomScore;
		String name;
		double val;
		String query;
		// The range is half-open, from midnight on the first of today's month up to but not
		// including the first of the next month. In December, add rolls toDate into January of the
		// following year.
		Calendar fromDate = Calendar.getInstance();
		fromDate.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1, 0, 0, 0);
		// set with six fields leaves the milliseconds taken from getInstance, so they are zeroed
		// to put the lower bound exactly on the second.
		fromDate.set(Calendar.MILLISECOND, 0);
		Calendar toDate = Calendar.getInstance();
		toDate.setTimeInMillis(fromDate.getTimeInMillis());
		toDate.add(Calendar.MONTH, 1);
		// Groups by name only, so two children with the same name under this root are averaged
		// together. Quotes in the identifier are doubled, as in the compare screen.
		query = "select t3.name NAME,"
				+ " avg(t2.SCALE) SYMPTOM_SCORE from tbl_entry t1"
				+ " join app_category_link t2 on t1.id = t2.LINK_TABLE_ID"
				+ " and t2.LINK_TABLE_NAME='TBL_ENTRY'"
				+ " join app_category_child t3"
                + " on t3.id = t2.APP_CATEGORY_CHILD_ID"
				+ " join app_category_root t4"
				+ " on t4.id = t3.APP_CATEGORY_ROOT_ID"
				+ " AND t4.IDENTIFIER='" + String.valueOf(identifier).replace("'", "''") + "'"
				+ " where t1.date_milli >= " + fromDate.getTimeInMillis()
				+ " and t1.date_milli <" + toDate.getTimeInMillis()
				+ " group by t3.name order by t3.name COLLATE NOCASE";
		Cursor cursor = dbHelper.rawQuery(query);
		// An empty result leaves list empty, so no point is added.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			name = cursor
					.getString(cursor
							.getColumnIndex("NAME"));
			val = cursor
					.getDouble(cursor
							.getColumnIndex("SYMPTOM_SCORE"));
			val = NumberUtil.roundToOneDecimal(val);

			list.add(new Pair<String, Double>(name, val));
			cursor.moveToNext();
		}
		cursor.close();
		dbHelper.close();

		// x is the position in the name-sorted list and the label is the name. For example, rows
		// Cough 4.2 and itch 2.0 become points at 0 and 1, in case-insensitive order.
		for (int i = 0; i < list.size(); i++) {
			symptomScore = list.get(i);
			barSeries.a(i, symptomScore.second, symptomScore.first);
		}

		chart.E().f().c().I().clear();
		// custom left axis labels at 2 and 10
		chart.E().f().c().I().a(2.0, getResources().getString(Strings.axis_label_low));
		chart.E().f().c().I().a(10.0, getResources().getString(Strings.axis_label_high));
		chart.E().f().c()
				.w().a((int) getResources().getDimension(DimenIds.chart_font_size));

		chart.E().i().c().I().clear();
		chart.E().i().c().a(true);
		chart.l();
	}

	private void initControls() {
		initHeader(false, false);
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			// Added only when external storage is mounted, the same test shareChart makes.
			actionBar.addItem(new SymptomsActionHandler(this), 0);
		}

		// Unlike the compare screen the month is kept, so startDate is midnight on the first of
		// the current month.
		startDate = Calendar.getInstance();
		startDate.set(Calendar.DAY_OF_MONTH, 1);
		startDate.set(Calendar.HOUR_OF_DAY, 0);
		startDate.set(Calendar.MINUTE, 0);
		startDate.set(Calendar.SECOND, 0);
		startDate.set(Calendar.MILLISECOND, 0);
		endDate = Calendar.getInstance();
		endDate.setTimeInMillis(startDate.getTimeInMillis());
		endDate.add(Calendar.DAY_OF_YEAR, 7);
		endDate.add(Calendar.SECOND, -1);

		Calendar dateFrom = Calendar.getInstance();
		dateFrom.setTimeInMillis(startDate.getTimeInMillis());
		// The slider starts at the 16th of the current month, which is also its maximum.
		dateFrom.set(Calendar.DAY_OF_MONTH, 16);

		SliderContainer slider = (SliderContainer) findViewById(Ids.date_slider);
		slider.setTime(dateFrom);
		slider.setMaxTime(dateFrom);
		slider.setOnTimeChangeListener(new SymptomsDateListener(this));

		RadioGroup categoryGroup = (RadioGroup) findViewById(Ids.category_group);
		categoryGroup.setOnCheckedChangeListener(new SymptomsCategoryListener(
				this));

		styleChart();
		loadCategory("CATEGORY_EFFECTS_1");
	}

	final void styleChart() {
		// Each call installs a new touch listener and applies the on-screen look again, including
		// after every export.
		chart.setOnTouchListener(new SymptomsChartTouchListener(this));
		int chartMajorUnitFontSize = (int) getResources().getDimension(
				DimenIds.chart_font_size);

		String monthString = monthFormat.format(startDate
				.getTime());
		chart.u().a(monthString);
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
		chart.D().c().k().b(com.talverex.teechart.drawing.e.a(colorLime));
		chart.D().c().k().c(com.talverex.teechart.drawing.e.a(colorGreen));
		chart.D().c().k().a(com.talverex.teechart.drawing.j.a);
		chart.D().c().k().b(true);

		chart.a(com.talverex.teechart.drawing.e.a(colorTan));
		chart.D().c().a(true);

		chart.x().b();
		chart.A().a(false);
		chart.G();
		chart.t().a(false);
		chart.t().w().a(18);
		// clear the credit text that is set for exported images
		chart.E().i().D().a("");

		chart.E().f().d(11.0);
		chart.E().f().e(0.0);

		chart.E().f().c().A();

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

		com.talverex.teechart.b.o label = labels.a(-1.0, getResources()
				.getString(Strings.axis_label_below));
		label.w()
				.a(chartMajorUnitFontSize);
		label.w().a("Arial");

		chart.E().i().d(7.0);
		chart.E().i().e(0.0);
		chart.E().i().b(true);
		chart.E().i().v();
		chart.E().i().a(5);
		chart.E().i().c().a(false);
		chart.E().i().c().w().a(
				(int) getResources().getDimension(DimenIds.chart_font_size));
	}

	/**
	 * Layout, chart and controls are rebuilt from scratch, and today is reset as in onCreate.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setContentView(LayoutIds.symptoms_statistics);

		chart  = new TChart(getBaseContext());
		com.talverex.teechart.h.a_2.a(Locale.getDefault().getLanguage());
		today = Calendar.getInstance();

		initControls();
		LinearLayout linearLayout = (LinearLayout) findViewById(Ids.chart_container);
		linearLayout.addView(chart);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.symptoms_statistics);

		// chart must exist, and today be set, before initControls, because styleChart and
		// loadCategory read them.
		chart  = new TChart(getBaseContext());
		com.talverex.teechart.h.a_2.a(Locale.getDefault().getLanguage());

		today = Calendar.getInstance();

		initControls();
		LinearLayout linearLayout = (LinearLayout) findViewById(Ids.chart_container);
		linearLayout.addView(chart);
	}
}
