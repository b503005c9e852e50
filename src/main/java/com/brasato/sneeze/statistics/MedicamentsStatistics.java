/*
 * Shows a month chart of one medication category's daily totals, optionally with the daily average
 * of a matching effects category and an overall daily symptom score. onCreate and
 * onConfigurationChanged both run the same sequence: set the layout, create a fresh TChart, set
 * queryDate to now, call initViews, then attach the chart to its container. initViews sets
 * monthStart to the current month, wires the slider, spinner and share handlers (each receives
 * this activity), applies configureChart and draws a first chart. showChart re-reads the database
 * on every call and rebuilds the series from the fields category, queryDate and monthStart.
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

public class MedicamentsStatistics extends BaseActivity {
    /**
     * Last category passed to showChart; each showChart call overwrites it.
     */
    String category;
    Calendar queryDate;
    Calendar monthStart;       // first day of month to chart
    Calendar chartEnd;

    private final String backgroundColor = "#AF9B68";
    private final String axisColor = "#8E7944";
    private final String accentColor = "#cfba0a";
    private final String alertColor = "#E5310D";
    private final String goodColor = "#BFE50D";
    private final String lowColor = "#4B773E";

    /**
     * Formats the chart title as a short month name plus four-digit year in the device locale.
     */
    final SimpleDateFormat monthFormat = new SimpleDateFormat("MMM yyyy", Locale.getDefault());

    TChart chart;

    // Saves the chart as an image on external storage and offers it for sharing
    static void shareChart(MedicamentsStatistics statistics) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            statistics.chart.s().a().b(com.talverex.teechart.drawing.e.u);
            statistics.chart.a(com.talverex.teechart.drawing.e.u);
            statistics.chart.E().f().c().w().a(com.talverex.teechart.drawing.e.e);
            statistics.chart.E().i().c().w().a(com.talverex.teechart.drawing.e.e);
            // The folder is named after the package and sits under the external storage root; it
            // is created on first use.
            File dir = new File(Environment.getExternalStorageDirectory(), statistics.getPackageName());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A fixed name, so each share overwrites the previous image.
            File imageFile = new File(dir, "sleep_chart.png");
            String path = imageFile.getAbsolutePath();
            try {
                FileOutputStream stream = new FileOutputStream(path);
                // This text is set only for the export; configureChart, called at the end, sets
                // the same chain back to an empty string.
                statistics.chart.E().i().D().a("\n\n\ncreated by Example Software");
                statistics.chart.F().a().a().a(stream);
                stream.close();
                // The image is handed to the chooser as a file URI with a read grant; the subject
                // and text come from string resources.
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
                // On a write failure the error is logged and no share intent is sent.
                Log.e("CHART", e.getMessage(), e);
            }
        }
        // Runs whether or not the export succeeded, so the chart is set up again after the
        // export-only changes above.
        statistics.configureChart();
    }

    final void showChart(String filterCategory) {
        category = filterCategory;
        String effectsCategory = null;
        String effectsName = null;
        // Only these three categories map to an effects category. Any other value, such as the one
        // initViews passes, leaves effectsCategory null, and the symptom series is skipped.
        if (filterCategory.equals("CATEGORY_MEDICATION_1")) {
            effectsCategory = "CATEGORY_EFFECTS_1";
        } else if (filterCategory.equals("CATEGORY_MEDICATION_2")) {
            effectsCategory = "CATEGORY_EFFECTS_3";
        } else if (filterCategory.equals("CATEGORY_MEDICATION_3")) {
            effectsCategory = "CATEGORY_EFFECTS_2";
        }
        CategoryStore categoryStore = new CategoryStore(MedicamentsStatistics.this,
                "sneeze.db");
        effectsName = categoryStore.getRootName(effectsCategory);

        // Number of points per series, e.g. 30 for a 30-day month, giving x indices 0..29 labelled
        // 1..30.
        int days = monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        chart.C().a();

        // All three queries below run between open and close; the last loop works on the in-memory
        // list only.
        SneezeDbHelper helper = new SneezeDbHelper(this);
        helper.open();

        if (effectsCategory != null) {
            cv symptoms = new cv(chart.r());
            symptoms.d(String.format(getString(Strings.symptomSeriesTitle), effectsName));
            List<Pair<Integer, Double>> symData = WeatherEntryStore.getDailyCategoryAverages(helper,
                    effectsCategory, queryDate);
            // Walks the month with a cursor into symData: an entry fills day i+1 only when its day
            // number matches, then the cursor advances. For example, with 30 days and [(3, 2.5),
            // (10, 1.0)], indices 2 and 9 get 2.5 and 1.0 and every other index gets 0. The list
            // must be ascending by day with no duplicates; an entry whose day never matches stalls
            // the cursor, and every later day gets 0.
            int maxSymptomEntries = symData.size();
            int startSymptom = 0;
            for (int i = 0; i < days; i++) {
                Pair<Integer, Double> symptomPoint = null;
                if (maxSymptomEntries > 0 && startSymptom < maxSymptomEntries) {
                    symptomPoint = symData.get(startSymptom);
                }
                if (symptomPoint == null) {
                    symptoms.a(i, 0.0, String.valueOf(i + 1));
                    continue;
                }
                if (symptomPoint.first == (i + 1)) {
                    symptoms.a(i, symptomPoint.second.doubleValue(), String.valueOf(i + 1));
                    startSymptom++;
                } else {
                    symptoms.a(i, 0.0, String.valueOf(i + 1));
                }
            }
        }

        // Same cursor merge as above, but for per-day totals of the filter category itself.
        List<Pair<Integer, Double>> drugpoints = WeatherEntryStore.getDailyCategoryTotals(helper,
                filterCategory, queryDate);
        com.talverex.teechart.l.l meds = new com.talverex.teechart.l.l(chart.r());
        meds.d(getString(Strings.medicationSeriesTitle));
        meds.a_(false);
        int maxMedsEntries = drugpoints.size();
        int startMeds = 0;
        for (int i = 0; i < days; i++) {
            Pair<Integer, Double> medpoint = null;
            if (maxMedsEntries > 0 && startMeds < maxMedsEntries) {
                medpoint = drugpoints.get(startMeds);
            }
            if (medpoint == null) {
                meds.a(i, 0.0, 0.0, com.talverex.teechart.drawing.e.o);
                continue;
            }
            if (medpoint.first == (i + 1)) {
                meds.a(i, medpoint.second.doubleValue(), 0.2, com.talverex.teechart.drawing.e.o);
                startMeds++;
            } else {
                meds.a(i, 0.0, 0.0, com.talverex.teechart.drawing.e.o);
            }
        }
        cv lowerseries = new cv(chart.r());

        // Unlike the two queries above, this one is keyed by monthStart's month and year rather
        // than by queryDate.
        List<Pair<Integer, Double>> symptomScoreValues = WeatherEntryStore.getDailySymptomAverages(
                helper, monthStart.get(Calendar.MONTH),
                monthStart.get(Calendar.YEAR));
        helper.close();
        int maxOverallEntries = symptomScoreValues.size();
        int startOverall = 0;
        // Same cursor merge; days without a score get 0 so the series always has one point per
        // day.
        for (int i = 0; i < days; i++) {
            Pair<Integer, Double> scorePoint = null;
            if (maxOverallEntries > 0 && startOverall < maxOverallEntries) {
                scorePoint = symptomScoreValues.get(startOverall);
            }
            if (scorePoint == null) {
                lowerseries.a(i, 0.0, String.valueOf(i + 1));
                continue;
            }
            if (scorePoint.first == (i + 1)) {
                lowerseries.b(i, scorePoint.second.doubleValue());
                startOverall++;
            } else {
                lowerseries.b(i, 0.0);
            }
        }
        // lowerseries only collects the raw daily scores; upperseries is wired to it and to the av
        // function object and carries the overall-score title.
        cv upperseries = new cv(chart.r());
        com.talverex.teechart.f.av function = new com.talverex.teechart.f.av();
        function.a(40);
        upperseries.a(function);

        upperseries.b((Object) lowerseries);
        upperseries.a(lowerseries.au());
        upperseries.ai();
        upperseries.k().b(3);
        upperseries.d(getString(Strings.overallScoreSeriesTitle));
        lowerseries.c(false);
        // Replaces the axis labels with plain day numbers 1..days, placed at the 0-based indices
        // used by the series.
        com.talverex.teechart.b.t axisLabelSet = chart.E().i().d();
        axisLabelSet.clear();
        for (int i = 0; i < days; i++) {
            axisLabelSet.a(i, String.valueOf(i + 1));
        }

        // Called last, after all series and axis labels for the month are in place.
        chart.l();
    }

    private void initViews() {
        // The share action is added only when external storage is mounted, the same check
        // shareChart makes.
        initHeader(false, false);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            actionBar.addItem(new MedicamentsActionHandler(this), 0);
        }
        // Midnight on the first day of the current month in the default time zone.
        monthStart = Calendar.getInstance();
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        monthStart.set(Calendar.HOUR_OF_DAY, 0);
        monthStart.set(Calendar.MINUTE, 0);
        monthStart.set(Calendar.SECOND, 0);
        monthStart.set(Calendar.MILLISECOND, 0);

        // one second before a week after monthStart
        chartEnd = Calendar.getInstance();
        chartEnd.setTimeInMillis(monthStart.getTimeInMillis());
        chartEnd.add(Calendar.DAY_OF_YEAR, 7);
        chartEnd.add(Calendar.SECOND, -1);

        // Day 16 exists in every month; the same mid-month date is given as both the slider's
        // current and its maximum time.
        Calendar sliderDate = Calendar.getInstance();
        sliderDate.setTimeInMillis(monthStart.getTimeInMillis());
        sliderDate.set(Calendar.DAY_OF_MONTH, 16);
        SliderContainer slider = (SliderContainer) findViewById(Ids.dateSlider);
        slider.setTime( sliderDate);
        slider.setMaxTime( sliderDate);

        slider.setOnTimeChangeListener(new MedicamentsDateListener(this));
        // Spinner entries come from an array resource; the listener receives this activity to
        // react to a new choice.
        Spinner spinner = (Spinner) findViewById(Ids.categorySpinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                ArrayIds.buttonIdTwo, LayoutIds.spinnerItem);
        adapter.setDropDownViewResource(LayoutIds.spinnerDropdownItem);
        spinner.setAdapter(adapter);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new MedicamentsCategoryListener(this));
        configureChart();
        showChart("CATEGORY_MEDICATION_4");
    }

    final void configureChart() {
        // The touch listener gets this activity so it can act on the shared fields.
        chart.setOnTouchListener(new MedicamentsChartTouchListener(this));
        // The title is taken from monthStart, so configureChart must run after monthStart is set.
        String monthNameString = monthFormat.format(monthStart.getTime());

        chart.u().a(monthNameString);
        chart.u().a(true);
        chart.u().w().a((int) getResources().getDimension(DimenIds.titleTextSize));
        chart.u().w().a(com.talverex.teechart.drawing.e.e);


        chart.s().a(0);
        chart.s().a().b(1);
        // Colours are parsed from the hex strings held in the fields above.
        chart.s().a().b(com.talverex.teechart.drawing.e.a(axisColor));
        chart.s().a().a(true);
        chart.s().a(10.0);

        chart.D().c().k().a(com.talverex.teechart.drawing.e.a(alertColor));
        chart.D().c().k().b(com.talverex.teechart.drawing.e.a(goodColor));
        chart.D().c().k().c(com.talverex.teechart.drawing.e.a(lowColor));
        chart.D().c().k().a(com.talverex.teechart.drawing.j.a);
        chart.D().c().k().b(true);

        chart.a(com.talverex.teechart.drawing.e.a(backgroundColor));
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
        chart.E().f().b(false);
        com.talverex.teechart.b.w axisFormat = new com.talverex.teechart.b.w(chart.r());
        axisFormat.z();
        chart.E().f().a(axisFormat);
        chart.E().f().a(10);
        // Replaces the labels on this axis with one label for each whole value 0..99, plus a
        // resource string at -1. Every label uses labelTextSize and Arial.
        com.talverex.teechart.b.t labels = chart.E().f().d();
        labels.clear();
        for (int i = 0; i < 100; i++) {
            com.talverex.teechart.b.o number = labels.a(i, "" + i);
            number.w().a((int) getResources().getDimension(DimenIds.labelTextSize));
            number.w().a("Arial");
        }
        com.talverex.teechart.b.o label = labels.a(-1.0, getResources().getString(Strings.belowZeroLabel));
        label.w().a((int) getResources().getDimension(DimenIds.labelTextSize));
        label.w().a("Arial");
        chart.E().i().e(0.0);
        chart.E().i().b(true);
        chart.E().i().v();
        chart.E().i().a(5);
        chart.E().i().c(1.0);

        chart.E().i().c().A();
        chart.E().i().c().a(true);
        chart.E().i().c().w().a((int) getResources().getDimension(DimenIds.labelTextSize));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the whole view with a new chart; because initViews resets monthStart, the chart
        // returns to the current month after a configuration change.
        setContentView(LayoutIds.medicamentsStatistics);
        chart = new TChart(getBaseContext());
        com.talverex.teechart.h.a_2.a(Locale.getDefault().getLanguage());
        queryDate = Calendar.getInstance();
        initViews();
        LinearLayout root = (LinearLayout) findViewById(Ids.chartContainer);
        root.addView(chart);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.medicamentsStatistics);
        // The chart is built in code and added to the chartContainer layout only after initViews
        // has configured it and drawn the first month.
        chart = new TChart(getBaseContext());
        com.talverex.teechart.h.a_2.a(Locale.getDefault().getLanguage());
        queryDate = Calendar.getInstance();

        initViews();
        LinearLayout root = (LinearLayout) findViewById(Ids.chartContainer);
        root.addView(chart);
    }

}
