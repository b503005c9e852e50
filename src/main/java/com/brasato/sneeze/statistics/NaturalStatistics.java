/*
 * Shows one month of per-day values as a chart whose category is picked from a spinner. onCreate
 * creates the chart and runs initChart, which works out the month start, wires the date slider and
 * spinner to listener classes, styles the chart and shows the first natural category. showCategory
 * loads three daily lists from WeatherEntryStore and turns each into a series with exactly one
 * point per day of the month, using 0 for days that have no row. styleChart reapplies the title
 * from monthStart and the axis and colour settings. shareChart restyles the chart for export,
 * writes it as a PNG to external storage, offers it through a send chooser and then calls
 * styleChart to put the normal look back.
 */
package com.brasato.sneeze.statistics;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.telmero.tools.CategoryStore;
import com.telmero.ui.DateSlider.SliderContainer;
import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.ArrayIds;
import com.brasato.sneeze.DimenIds;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.Strings;
import com.brasato.sneeze.database.SneezeDbHelper;
import com.brasato.sneeze.database.WeatherEntryStore;
import com.talverex.teechart.TChart;
import com.talverex.teechart.l.cv;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class NaturalStatistics extends BaseActivity {
    TChart chart;
    /**
     * First instant of the current month (day 1 at 00:00:00.000), set by initChart; it gives the
     * chart title and the number of days plotted in showCategory.
     */
    Calendar monthStart;
    /**
     * Set in initChart to monthStart plus seven days minus one second, so day 1 at 00:00:00
     * becomes day 7 at 23:59:59.
     */
    Calendar monthEnd;
    Calendar today;
    /**
     * Holds the last key passed to showCategory; it is also the key used for the daily totals
     * query.
     */
    String category;
    /**
     * Hex colour strings that styleChart passes to com.talverex.teechart.drawing.e.a.
     */
    private final String colorBackground = "#AF9B68";
    private final String colorAxis = "#8E7944";
    private final String colorHighlight = "#cfba0a";
    private final String colorSeriesOne = "#E5310D";
    private final String colorSeriesTwo = "#BFE50D";
    private final String colorSeriesThree = "#4B773E";
    /**
     * Gives an abbreviated month name plus a four-digit year in the default locale; styleChart
     * uses it for the chart title.
     */
    final SimpleDateFormat monthFormat = new SimpleDateFormat("MMM yyyy", Locale.getDefault());

    // renders the chart to a png on external storage and offers it for sharing
    static void shareChart(NaturalStatistics statistics) {
        // When external storage is not mounted, nothing is written or shared, but styleChart still
        // runs at the end.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            // These first two calls set properties that styleChart sets again afterwards, to
            // colorAxis and colorBackground, so the changes last only for the export.
            statistics.chart.s().a().b(com.talverex.teechart.drawing.e.u);
            statistics.chart.a(com.talverex.teechart.drawing.e.u);
            statistics.chart.E().f().c().w().a(com.talverex.teechart.drawing.e.e);
            statistics.chart.E().i().c().w().a(com.talverex.teechart.drawing.e.e);

            // The folder is named after the package and sits under the external storage root; if
            // it cannot be created, the FileOutputStream below throws and the catch block logs the
            // error.
            File directory = new File(Environment.getExternalStorageDirectory(), statistics.getPackageName());
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // The file name is fixed, so each share overwrites the previous image.
            File imageFile = new File(directory, "sleep_chart.png");
            String path = imageFile.getAbsolutePath();

            try {
                FileOutputStream stream = new FileOutputStream(path);
                // This text is set only for the export; the styleChart call at the end sets the
                // same property back to an empty string.
                statistics.chart.E().i().D().a("\n\n\ncreated by Example Software");
                statistics.chart.F().a().a().a(stream);
                // An IOException from opening or writing the file skips the share intent; it is
                // only logged.
                stream.close();

                // The file Uri is sent together with the read-grant flag, so the receiving app can
                // open the PNG.
                Uri uri = Uri.fromFile(imageFile);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT,
                        statistics.getResources().getString(Strings.shareSubject));
                intent.putExtra(Intent.EXTRA_TEXT,
                        statistics.getResources().getString(Strings.shareText));
                intent.setType("image/png");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                statistics.startActivity(Intent.createChooser(intent,
                        statistics.getResources().getString(Strings.shareChooserTitle)));
            } catch (IOException e) {
                Log.e("CHART", e.getMessage(), e);
            }
        }
        statistics.styleChart();
    }

    /**
     * Rebuilds the chart contents for one category. It maps the key to an effects root, builds
     * four series over the days of monthStart's month, sets the labels from chart.E().i().d() to
     * the day numbers and finishes with chart.l().
     */
    final void showCategory(String selected) {
        category = selected;
        String rootStore;
        CategoryStore categories;

        // Only the three CATEGORY_NATURAL_ keys map to a root; any other key leaves rootStore
        // null, and null is passed unchanged to getRootName and getDailyCategoryAverages.
        if (selected.equals("CATEGORY_NATURAL_1")) {
            rootStore = "CATEGORY_EFFECTS_1";
        } else if (selected.equals("CATEGORY_NATURAL_3")) {
            rootStore = "CATEGORY_EFFECTS_3";
        } else if (selected.equals("CATEGORY_NATURAL_2")) {
            rootStore = "CATEGORY_EFFECTS_2";
        } else {
            rootStore = null;
        }
        // A new CategoryStore is opened on the sneeze.db database on every call.
        categories = new CategoryStore(this, "sneeze.db");

        final String displayName = categories.getRootName(rootStore);

        // Gives, for example, 30 for a 30-day month and 29 for a leap-year February; every series
        // below receives exactly this many points, at x values 0 to days-1.
        int days = monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        chart.C().a();
        // One helper serves all three queries and is closed once the last list is loaded.
        SneezeDbHelper dbHelper = new SneezeDbHelper(this);
        dbHelper.open();

        cv barSeriesEffects = new cv(chart.r());
        // The series title is the string resource formatted with the root's display name.
        barSeriesEffects.d(String.format(getString(Strings.effectsSeriesTitle), displayName));

        // The merge below expects rows sorted by day of month (row.first, 1-based), at most one
        // per day. The cursor rowIndex only advances on a match, so a duplicate or out-of-order row holds
        // it in place and every later day gets 0. Rows (2, 3.0) and (5, 1.0) give 3.0 at index 1,
        // 1.0 at index 4 and 0 elsewhere.
        List<Pair<Integer, Double>> data = WeatherEntryStore.getDailyCategoryAverages(dbHelper, rootStore, today);
        int categoryCount = data.size();
        Pair<Integer, Double> row = null;
        int rowIndex = 0;

        for (int day = 0; day < days; day++) {
            if (categoryCount > 0 && rowIndex < categoryCount) {
                row = data.get(rowIndex);
            } else {
                row = null;
            }
            if (row == null) {
                // no data for day in category
                barSeriesEffects.a(day, 0.0, String.valueOf(day+1));
            } else {
                if (row.first.intValue() == (day + 1)) {
                    barSeriesEffects.a(day, row.second.doubleValue(), String.valueOf(day+1));
                    rowIndex++;

                } else {
                    barSeriesEffects.a(day, 0.0, String.valueOf(day+1));
                }
            }
        }

        // This query uses the selected category itself, not rootStore, and the same today as the
        // effects query.
        List<Pair<Integer, Double>> levelData = WeatherEntryStore.getDailyCategoryTotals(dbHelper, category, today);

        // create empty point series
        com.talverex.teechart.l.l pointSeriesMain = new com.talverex.teechart.l.l(chart.r());
        pointSeriesMain.a_(false);

        pointSeriesMain.d(getString(Strings.naturalSeriesTitle));

        categoryCount = levelData.size();
        rowIndex = 0;

        // The merge works as for the effects series; matched days get the row value with 0.2 as
        // the third argument, and unmatched days get 0.0 and 0.0.
        for (int day = 0; day < days; day++) {
            if (categoryCount > 0 && rowIndex < categoryCount) {
                row = levelData.get(rowIndex);
            } else {
                row = null;
            }

            if (row == null) {
                // no data for day in category
                pointSeriesMain.a(day, 0.0, 0.0, String.valueOf(day+1), com.talverex.teechart.drawing.e.m);
            } else {
                if (row.first.intValue() == (day + 1)) {
                    pointSeriesMain.a(day, row.second.doubleValue(), 0.2, String.valueOf(day+1), com.talverex.teechart.drawing.e.m);
                    rowIndex++;

                } else {
                    pointSeriesMain.a(day, 0.0, 0.0, String.valueOf(day+1), com.talverex.teechart.drawing.e.m);
                }
            }
        }

        cv barSeriesMain = new cv(chart.r());
        barSeriesMain.ap().w().a((int)getResources().getDimension(DimenIds.chartFontSize));

        // Unlike the two earlier queries, which take today, this one is filtered by monthStart's
        // month and year. Calendar.MONTH is zero-based, so January is passed as 0.
        data = WeatherEntryStore.getDailySymptomAverages(dbHelper, monthStart.get(Calendar.MONTH), monthStart.get(Calendar.YEAR));
        dbHelper.close();

        categoryCount = data.size();
        row = null;
        rowIndex = 0;

        for (int day = 0; day < days; day++) {
            if (categoryCount > 0 && rowIndex < categoryCount) {
                row = data.get(rowIndex);
            } else {
                row = null;
            }

            if (row == null) {
                // no data for day in category
                barSeriesMain.a(day, 0.0, String.valueOf(day+1));
            } else {
                if (row.first.intValue() == (day + 1)) {
                    barSeriesMain.a(day, row.second.doubleValue(), String.valueOf(day+1));
                    rowIndex++;

                } else {
                    barSeriesMain.a(day, 0.0, String.valueOf(day+1));
                }
            }
        }

        // barSeriesLabels gets no points of its own; it is linked to barSeriesMain through b(...)
        // and a(barSeriesMain.au()), and given the function object set up with 40.
        cv barSeriesLabels = new cv(chart.r());

        barSeriesMain.a(com.talverex.teechart.drawing.e.o);
        com.talverex.teechart.f.av function = new com.talverex.teechart.f.av();
        function.a(40);
        barSeriesLabels.a(function);
        barSeriesLabels.b((Object) barSeriesMain);
        barSeriesLabels.a(barSeriesMain.au());
        barSeriesLabels.ai();
        barSeriesLabels.k().b(3);
        barSeriesLabels.d(getString(Strings.functionSeriesTitle));

        barSeriesMain.c(false);

        // The labels at positions 0 to days-1 read 1 to days, matching the x values of the series;
        // x 0 is labelled 1.
        com.talverex.teechart.b.t axisLabels = chart.E().i().d();
        axisLabels.clear();
        for (int z = 0; z < days; z++) {
            axisLabels.a(z, String.valueOf(z+1));
        }
        chart.l();
    }

    /**
     * Runs from onCreate and from onConfigurationChanged, after chart is created and before it is
     * added to the layout.
     */
    private void initChart() {
        final SliderContainer slider;
        Spinner selectCategory;

        initHeader(false, false);

        // The share action is added only when storage is mounted at setup time; shareChart checks
        // again when it runs.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            actionBar.addItem(new NaturalActionHandler(this), 0);
        }

        // Cuts the current time back to midnight on day 1; any moment on the 20th becomes day 1 at
        // 00:00:00.000 of the same month.
        monthStart = Calendar.getInstance();
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        monthStart.set(Calendar.HOUR_OF_DAY, 0);
        monthStart.set(Calendar.MINUTE, 0);
        monthStart.set(Calendar.SECOND, 0);
        monthStart.set(Calendar.MILLISECOND, 0);

        monthEnd = Calendar.getInstance();
        monthEnd.setTimeInMillis(monthStart.getTimeInMillis());
        monthEnd.add(Calendar.DAY_OF_YEAR, 7);
        monthEnd.add(Calendar.SECOND, -1);
        // Both the slider's time and its maximum are set to the 16th of the current month.
        final Calendar adjustedDate = Calendar.getInstance();
        adjustedDate.setTimeInMillis(monthStart.getTimeInMillis());
        adjustedDate.set(Calendar.DAY_OF_MONTH, 16);

        slider = (SliderContainer) findViewById(Ids.dateSlider);
        slider.setTime(adjustedDate);
        slider.setMaxTime(adjustedDate);

        // Slider changes and spinner selections go to listener classes that are given this
        // activity.
        slider.setOnTimeChangeListener(new DateSliderListener(this));

        selectCategory = (Spinner) findViewById(Ids.categorySpinner);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
            this, ArrayIds.buttonIdThree, LayoutIds.spinnerItem);
    
        adapter.setDropDownViewResource(LayoutIds.spinnerDropdownItem);
    
        selectCategory.setAdapter(adapter);
        selectCategory.setOnItemSelectedListener(new SpinnerSelectionListener(this));

        styleChart();

        // The first display uses CATEGORY_NATURAL_1, which showCategory maps to
        // CATEGORY_EFFECTS_1.
        showCategory("CATEGORY_NATURAL_1");
    }

    /**
     * Applies the title, colours and axis settings, reading monthStart for the title and dimension
     * resources for font sizes; shareChart calls it after an export.
     */
    final void styleChart() {
        // A new touch listener is set on every call and replaces the earlier one.
        chart.setOnTouchListener(new NaturalChartTouchListener(this));

        String monthString = monthFormat.format(monthStart.getTime());

        chart.u().a(monthString);
        chart.u().a(true);
        // getDimension returns pixels as a float, and the int cast truncates them, so 14.7 becomes
        // 14.
        chart.u().w().a((int)getResources().getDimension(DimenIds.chartTitleFontSize));
        chart.u().w().a(com.talverex.teechart.drawing.e.e);

        chart.s().a(0);
        chart.s().a().b(1);
        chart.s().a().b(com.talverex.teechart.drawing.e.a(colorAxis));
        chart.s().a().a(true);
        chart.s().a(10.0);

        chart.D().c().k().a(com.talverex.teechart.drawing.e.a(colorSeriesOne));
        chart.D().c().k().b(com.talverex.teechart.drawing.e.a(colorSeriesTwo));
        chart.D().c().k().c(com.talverex.teechart.drawing.e.a(colorSeriesThree));
        chart.D().c().k().a(com.talverex.teechart.drawing.j.a);
        chart.D().c().k().b(true);

        chart.a(com.talverex.teechart.drawing.e.a(colorBackground));
        chart.D().c().a(true);
        chart.x().b();
        chart.A().a(false);

        chart.t().a(true);
        chart.t().a(com.talverex.teechart.i.c.d);
        chart.t().w().a(18);

        chart.E().i().D().a("");

        chart.E().f().d(11.0);
        chart.E().f().e(0.0);
        chart.E().f().c().A();
        chart.E().f().c().w().a((int)getResources().getDimension(DimenIds.chartFontSize));

        chart.E().f().b(false);

        com.talverex.teechart.b.w axisFormat = new com.talverex.teechart.b.w(chart.r());
        axisFormat.z();

        chart.E().f().a(axisFormat);
        chart.E().f().a(10);

        // Labels 0 to 99 are created with their own number as text, plus one more at -1.0 that
        // shows belowZeroLabel.
        com.talverex.teechart.b.t labels = chart.E().f().d();
        labels.clear();
        for (int i = 0; i < 100; i++) {
            com.talverex.teechart.b.o number = labels.a(i, "" + i);
            number.w().a((int)getResources().getDimension(DimenIds.chartFontSize));
            number.w().a("Arial");
        }
        com.talverex.teechart.b.o label = labels.a(-1.0, getResources().getString(Strings.belowZeroLabel));
        label.w().a((int)getResources().getDimension(DimenIds.chartFontSize));
        label.w().a(com.talverex.teechart.drawing.e.e);
        label.w().a("Arial");

        chart.E().i().e(0.0);
        chart.E().i().b(true);
        chart.E().i().v();
        chart.E().i().a(5);
        chart.E().i().c(1.0);
        chart.E().i().c().A();
        chart.E().i().c().a(true);
        chart.E().i().c().w().a((int)getResources().getDimension(DimenIds.chartFontSize));
    }

    /**
     * Rebuilds the layout and a new chart, then reruns initChart, which recomputes monthStart from
     * the current time. today is reset as in onCreate.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        setContentView(LayoutIds.naturalStatistics);
        // The old chart is dropped and a new one is filled by initChart, so the previous category
        // is not kept; CATEGORY_NATURAL_1 is shown again.
        chart = new TChart(getBaseContext());
        com.talverex.teechart.h.a_2.a(Locale.getDefault().getLanguage());
        today = Calendar.getInstance();
        initChart();
        LinearLayout layout = (LinearLayout) findViewById(Ids.chartContainer);
        layout.addView(chart);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.naturalStatistics);
        // The chart is built on getBaseContext and is added to chartContainer only after initChart
        // has styled and filled it.
        chart = new TChart(getBaseContext());
        com.talverex.teechart.h.a_2.a(Locale.getDefault().getLanguage());
        // Taken here and on configuration changes, and reused by showCategory.
        today = Calendar.getInstance();

        initChart();

        LinearLayout layout = (LinearLayout) findViewById(Ids.chartContainer);
        layout.addView(chart);
    }
}
