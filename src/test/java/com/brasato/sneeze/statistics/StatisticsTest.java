/*
 * Drives the statistics screens end to end under Robolectric, the way a user would. Each test
 * starts a launcher through menu(), taps the statistics menu's tiles with tap(), and checks the
 * screen that Device.next() returns. Diary entries are written straight into the program's own
 * stores by entry() before a screen opens. The chart tests find the first TChart in the window and
 * read its series through series(), points() and values(), paging the month or week slider with
 * emptyThenBack(). The field home is shared between menu() and again(), so menu() must run first
 * in any test that calls again().
 */
package com.brasato.sneeze.statistics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.brasato.sneeze.BootStrap;
import com.brasato.sneeze.Device;
import com.brasato.sneeze.Drawables;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.StoreLinks;
import com.brasato.sneeze.Strings;
import com.brasato.sneeze.category.PollenCategoryDao;
import com.brasato.sneeze.database.PollenCount;
import com.brasato.sneeze.database.PollenEntry;
import com.brasato.sneeze.database.SneezeDbHelper;
import com.brasato.sneeze.database.WeatherEntryStore;
import com.brasato.sneeze.form.AddEntry;
import com.brasato.sneeze.lite.StartApplication;
import com.brasato.sneeze.marketing.ProVersionOnly;
import com.brasato.sneeze.marketing.RateUsFeature;
import com.talverex.teechart.TChart;
import com.talverex.teechart.l.cn;
import com.telmero.database.EntryInfo;
import com.telmero.tools.CategoryStore;
import com.telmero.ui.DateSlider.SliderContainer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 5: the statistics menu, the entry list and detail, the six charts and sharing them,
 * reached from the home screen's statistics button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatisticsTest {

	/**
	 * The six chart tiles in the order shareWritesPngAndOffersIt visits them; the overview tile is
	 * left out because its screen has no chart.
	 */
	private static final int[] CHART_TILES = {Ids.symptomsLayout, Ids.compareLayout, Ids.medicamentsLayout, Ids.naturalLayout, Ids.pollenLayout, Ids.weatherLayout};

	/** Job 1: the full build opens every screen from its tile. */
	@Test
	public void fullMenuOpensAllSevenScreens() {
		// The launcher is the full BootStrap, so menu() sets StoreLinks to the full build before
		// the tiles are read.
		StatisticsMenu menu = menu(BootStrap.class);
		// tiles and screens are matched by index, so both arrays must keep the same order and
		// length.
		int[] tiles = {Ids.overviewLayout, Ids.symptomsLayout, Ids.compareLayout, Ids.medicamentsLayout, Ids.naturalLayout, Ids.pollenLayout, Ids.weatherLayout};
		Class<?>[] screens = {OverviewStatistics.class, SymptomsStatistics.class, SymptomsCompareStatistics.class, MedicamentsStatistics.class,
				NaturalStatistics.class, PollenStatistics.class, WeatherStatistics.class};
		for (int i = 0; i < tiles.length; i++) {
			assertEquals(screens[i], tap(menu, tiles[i]).getClass());
		}
	}

	/**
	 * Job 1: lite gates: Compare after rating only, locked by the rating screen's "never"; the pro screens with
	 * ids 0-4 and their teasers (buy opens the full version's store page); the rating marks on resume.
	 */
	@Test
	@Config(application = StartApplication.class)
	public void liteMenuGatesAndRatingMarks() {
		// The lite launcher leaves the StoreLinks flag alone, so this relies on the lite
		// application config above the test.
		StatisticsMenu menu = menu(com.brasato.sneeze.lite.BootStrap.class);
		assertEquals(OverviewStatistics.class, tap(menu, Ids.overviewLayout).getClass());
		assertEquals(SymptomsStatistics.class, tap(menu, Ids.symptomsLayout).getClass());
		// This first rating screen is kept open; its never button is clicked later, after the
		// rated flag has been set.
		Activity rating = tap(menu, Ids.compareLayout);
		assertEquals(RateUsFeature.class, rating.getClass());
		int[] pro = {Ids.medicamentsLayout, Ids.naturalLayout, Ids.pollenLayout, Ids.weatherLayout};
		// Matched by index with pro, so the screen at position i must carry extra id i and the
		// teaser at i.
		int[] teasers = {Drawables.pro_teaser_default, Drawables.pro_teaser_default, Drawables.pro_teaser_two, Drawables.pro_teaser_three};
		for (int i = 0; i < pro.length; i++) {
			Activity screen = tap(menu, pro[i]);
			assertEquals(ProVersionOnly.class, screen.getClass());
			assertEquals(i, screen.getIntent().getIntExtra("id", -1));
			assertEquals(teasers[i], shadowOf(((ImageView) screen.findViewById(Ids.pro_image)).getDrawable()).getCreatedFromResId());
		}
		assertEquals(View.VISIBLE, menu.findViewById(Ids.rateAppLayout).getVisibility());

		// commit() writes the flag before the next tap reads it, so Compare opens directly instead
		// of the rating screen.
		menu.getSharedPreferences("sneeze_preference", Context.MODE_PRIVATE).edit().putBoolean("prefs_rated_app", true).commit();
		assertEquals(SymptomsCompareStatistics.class, tap(menu, Ids.compareLayout).getClass());
		// Reopening the menu from home creates a new menu, which reads the flag again and hides
		// the rating row.
		menu = again();
		assertEquals(View.GONE, menu.findViewById(Ids.rateAppLayout).getVisibility());

		// Even though prefs_rated_app is true, the never click on the old rating screen makes
		// Compare open the pro teaser with id 4.
		rating.findViewById(Ids.neverButton).performClick();
		assertTrue(rating.isFinishing());
		Activity locked = tap(menu, Ids.compareLayout);
		assertEquals(ProVersionOnly.class, locked.getClass());
		assertEquals(4, locked.getIntent().getIntExtra("id", -1));
		assertEquals(Drawables.pro_teaser_four, shadowOf(((ImageView) locked.findViewById(Ids.pro_image)).getDrawable()).getCreatedFromResId());
		locked.findViewById(Ids.buy_button).performClick();
		// The buy button starts an activity whose data string is the full version's store URL.
		assertEquals(StoreLinks.getSneezeProUrl(), shadowOf(Device.app()).getNextStartedActivity().getDataString());
		menu = again();
		assertEquals(View.VISIBLE, menu.findViewById(Ids.neverRateImage).getVisibility());
	}

	/** Job 2: the list of all entries, a tap opens the detail, the context menu edits and deletes (full build). */
	@Test
	public void overviewListsOpensEditsAndDeletes() {
		StatisticsMenu menu = menu(BootStrap.class);
		// Days are relative to today, so the older entry is two days back and the list shows it
		// second.
		long older = entry(-2, "RAIN", 3, "");
		long newer = entry(0, "SUNNY", 7, "");
		OverviewStatistics overview = (OverviewStatistics) tap(menu, Ids.overviewLayout);
		ListView list = (ListView) overview.findViewById(Ids.entryList);
		// Two rows because exactly two entries were written; row 0 is the newer one.
		assertEquals(2, list.getChildCount());
		View row = list.getChildAt(0);
		// The expected date uses the device's own date format for today, so the check does not
		// depend on the locale.
		assertEquals(android.text.format.DateFormat.getDateFormat(overview).format(Calendar.getInstance().getTime()), text(row, Ids.entry_date));
		// The SUNNY label shows as the capitalized word "Sunny", with an icon in the left compound
		// drawable.
		assertEquals("Sunny", text(row, Ids.entry_weather));
		assertNotNull(((TextView) row.findViewById(Ids.entry_weather)).getCompoundDrawables()[0]);
		assertEquals("(7)", text(row, Ids.entry_value));
		assertEquals("(3)", text(list.getChildAt(1), Ids.entry_value));

		// Tapping row 0 should open the detail for the newer entry, passed as the long extra "ID".
		list.performItemClick(row, 0, 0);
		Activity detail = Device.next();
		assertEquals(EntryDetailStatistics.class, detail.getClass());
		assertEquals(newer, detail.getIntent().getLongExtra("ID", -1));

		// Row 1 is the older entry, so the edit intent must carry its id and the EDIT flag.
		contextMenu(list, 1, "Edit");
		Intent edit = shadowOf(Device.app()).getNextStartedActivity();
		assertEquals(AddEntry.class.getName(), edit.getComponent().getClassName());
		assertTrue(edit.getBooleanExtra("EDIT", false));
		assertEquals(older, edit.getLongExtra("ID", -1));

		// After the delete the list drops to one row, and both the entry row and its pollen and
		// link rows are gone; the newer entry keeps its rows.
		contextMenu(list, 1, "Delete");
		assertEquals(1, list.getChildCount());
		assertEquals(0, Device.count("select count(*) from tbl_entry where ID=?", older));
		assertEquals(0, details(older));
		assertTrue(details(newer) > 0);
	}

	/** Job 2: the lite build refuses deleting with a toast. */
	@Test
	@Config(application = StartApplication.class)
	public void liteOverviewRefusesDelete() {
		StatisticsMenu menu = menu(com.brasato.sneeze.lite.BootStrap.class);
		// The single entry is today's, so it is row 0 below.
		long id = entry(0, "SUNNY", 5, "");
		OverviewStatistics overview = (OverviewStatistics) tap(menu, Ids.overviewLayout);
		contextMenu((ListView) overview.findViewById(Ids.entryList), 0, "Delete");
		assertEquals(overview.getString(Strings.deleteNotAllowed), ShadowToast.getTextOfLatestToast());
		// The entry row is still there after the refused delete.
		assertEquals(1, Device.count("select count(*) from tbl_entry where ID=?", id));
	}

	/** Job 3: the detail of one entry; edit opens the form, delete asks and removes entry, pollen and links. */
	@Test
	public void entryDetailShowsEditsAndDeletes() {
		StatisticsMenu menu = menu(BootStrap.class);
		long id = entry(0, "RAIN", 8, "Sneezed all day");
		// Opens the same sneeze.db that entry() writes its links into.
		CategoryStore store = new CategoryStore(Device.app(), "sneeze.db");
		List<?> remedies = store.listChildren(store.findRoot("CATEGORY_NATURAL_1").getId());
		// The first two remedies of natural root 1 are relinked with a false flag and value 0,
		// which overwrites what entry() wrote for them and keeps the natural section hidden at
		// first.
		for (Object remedy : remedies.subList(0, 2)) {
			store.saveLink(id, "tbl_entry", ((EntryInfo) remedy).getId(), false, 0);
		}
		OverviewStatistics overview = (OverviewStatistics) tap(menu, Ids.overviewLayout);
		ListView list = (ListView) overview.findViewById(Ids.entryList);
		list.performItemClick(list.getChildAt(0), 0, 0);
		EntryDetailStatistics detail = (EntryDetailStatistics) Device.next();
		// No remedy has a true link yet, so the section is GONE.
		assertEquals(View.GONE, detail.findViewById(Ids.natural_list).getVisibility());
		// The entry is edited to take a remedy; back on the detail its section shows.
		store.saveLink(id, "tbl_entry", ((EntryInfo) remedies.get(0)).getId(), true, 2);
		// A pause and resume make the detail reload, so the new remedy link shows up.
		new Instrumentation().callActivityOnPause(detail);
		new Instrumentation().callActivityOnResume(detail);
		// texts(detail) collects the texts on screen; the list is printed if "Rain" is missing, to
		// help find the failure.
		List<String> texts = Device.texts(detail);
		assertTrue(texts.toString(), texts.contains("Rain"));
		assertTrue(texts.contains("(8)"));
		assertTrue(texts.contains(detail.getString(Strings.severity_high)));
		assertTrue(texts.contains("Sneezed all day"));
		// Location is drawn from the Berlin description and Germany country that entry() always
		// sets.
		assertTrue(texts.contains("Berlin\nGermany"));
		// Six matches the effect links entry() writes: two under each of the three effects roots.
		assertEquals(6, ((ListView) detail.findViewById(Ids.effects_list)).getAdapter().getCount());
		assertEquals(View.VISIBLE, detail.findViewById(Ids.natural_list).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(Ids.natural_header).getVisibility());
		// The pollen list has one row per pollen of this month for DE, the same list entry() gave
		// counts.
		assertEquals(pollens(), ((ListView) detail.findViewById(Ids.pollen_list)).getAdapter().getCount());

		detail.findViewById(Ids.edit_entry_button).performClick();
		Intent edit = shadowOf(Device.app()).getNextStartedActivity();
		assertEquals(AddEntry.class.getName(), edit.getComponent().getClassName());
		assertTrue(edit.getBooleanExtra("EDIT", false));
		assertEquals(id, edit.getLongExtra("ID", -1));

		detail.findViewById(Ids.delete_entry_button).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		// The delete waits for the dialog's positive button; idling the main looper lets the
		// posted work finish before the counts are read.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0, Device.count("select count(*) from tbl_entry"));
		assertEquals(0, details(id));
		// After deleting, the detail goes back to the overview list.
		Intent back = shadowOf(Device.app()).getNextStartedActivity();
		assertEquals(OverviewStatistics.class.getName(), back.getComponent().getClassName());
	}

	/** Job 4: Symptoms: a bar per effect of the month, reloads on the category and the month slider. */
	@Test
	public void symptomsChart() {
		StatisticsMenu menu = menu(BootStrap.class);
		entry(0, "SUNNY", 4, "");
		Activity screen = tap(menu, Ids.symptomsLayout);
		List<String> effects = children("CATEGORY_EFFECTS_1");
		// The first series holds one bar per effect linked to the entry: two children, scaled 2
		// and 3.
		cn bars = series(screen).get(0);
		assertEquals(2, bars.ao());
		// points() keys by label in a TreeMap, so the check does not depend on the order the chart
		// puts its bars in.
		assertEquals(scale(effects, 2.0, 3.0), points(bars));

		((RadioButton) screen.findViewById(Ids.effects_category_2)).setChecked(true);
		// Checking category 2 reloads the chart with that root's children, which entry() also
		// scaled 2 and 3.
		assertEquals(scale(children("CATEGORY_EFFECTS_2"), 2.0, 3.0), points(series(screen).get(0)));

		// Series 0 holds the bars; last month has no entries, so its values must all be zero.
		emptyThenBack(screen, 0);
		// Turned after paging back: the title, slider and bars are this month's again.
		String title = chart(screen).u().getText();
		screen.findViewById(com.telmero.R.id.sliderBack).performClick();
		screen.onConfigurationChanged(screen.getResources().getConfiguration());
		assertEquals(title, chart(screen).u().getText());
		assertEquals(scale(effects, 2.0, 3.0), points(series(screen).get(0)));
	}

	/** Job 4: Compare: a line per effect over the year plus the overall line. */
	@Test
	public void compareChart() {
		StatisticsMenu menu = menu(BootStrap.class);
		entry(0, "SUNNY", 4, "");
		// Two entries, scored 4 and 8, both linking the same effects with scales 2 and 3.
		entry(0, "SUNNY", 8, "");
		Activity screen = tap(menu, Ids.compareLayout);
		int month = Calendar.getInstance().get(Calendar.MONTH);
		List<cn> lines = series(screen);
		// Two effect lines, a hidden third line and the overall line, which comes last.
		assertEquals(4, lines.size());
		List<String> effects = children("CATEGORY_EFFECTS_1");
		// Each effect line has twelve points, and this month's index holds the value.
		assertEquals(12, named(screen, effects.get(0)).ao());
		// Both entries gave the first effect 2 and the second 3, so this month's point stays 2.0
		// and 3.0.
		assertEquals(2.0, named(screen, effects.get(0)).aw().b[month], 0);
		assertEquals(3.0, named(screen, effects.get(1)).aw().b[month], 0);
		assertEquals(screen.getString(Strings.total_series_title), lines.get(3).getTitle());
		assertFalse(lines.get(2).isVisible());
		// The overall line reads 6.0, the mean of the scores 4 and 8.
		assertEquals(6.0, lines.get(3).aw().b[month], 0);

		((RadioButton) screen.findViewById(Ids.effects_category_3)).setChecked(true);
		assertEquals(2.0, named(screen, children("CATEGORY_EFFECTS_3").get(0)).aw().b[month], 0);
		emptyThenBack(screen, 0);
	}

	/** Job 4: Medicaments: symptom line, medication points, overall line; the spinner picks the group. */
	@Test
	public void medicamentsChart() {
		StatisticsMenu menu = menu(BootStrap.class);
		entry(0, "SUNNY", 4, "");
		entry(0, "SUNNY", 8, "");
		Activity screen = tap(menu, Ids.medicamentsLayout);
		// Day points are indexed from 0, so today's point is one less than the day of the month.
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
		List<cn> lines = series(screen);
		// Group 4 has no effects root: medication points, the hidden overall values and their line.
		assertEquals(3, lines.size());
		// The first series has one point for each day of the current month.
		assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), lines.get(0).ao());
		assertEquals(20.0, lines.get(0).aw().b[day], 0);
		assertEquals(6.0, lines.get(2).aw().b[day], 0);

		((Spinner) screen.findViewById(Ids.categorySpinner)).setSelection(1);
		ShadowLooper.idleMainLooper();
		lines = series(screen);
		// This group has an effects root, so a symptom line comes first and the medication points
		// move to index 1.
		assertEquals(4, lines.size());
		assertEquals(2.5, lines.get(0).aw().b[day], 0);
		assertEquals(20.0, lines.get(1).aw().b[day], 0);
		// Index 1 is the medication series for this group; the previous month must be all zero.
		emptyThenBack(screen, 1);
		// Paging back and then rotating must bring the chart back to this month, with today's
		// medication value at 20.0.
		screen.findViewById(com.telmero.R.id.sliderBack).performClick();
		screen.onConfigurationChanged(screen.getResources().getConfiguration());
		ShadowLooper.idleMainLooper();
		assertEquals(20.0, series(screen).get(0).aw().b[day], 0);
	}

	/** Job 4: Natural: effects line, remedy points, overall line; the spinner picks the group. */
	@Test
	public void naturalChart() {
		StatisticsMenu menu = menu(BootStrap.class);
		entry(0, "SUNNY", 4, "");
		Activity screen = tap(menu, Ids.naturalLayout);
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
		List<cn> lines = series(screen);
		// For group 1 the effects line is first and the remedy points second; the last series is
		// the overall line, at today's score of 4.
		assertEquals(2.5, lines.get(0).aw().b[day], 0);
		assertEquals(5.0, lines.get(1).aw().b[day], 0);
		assertEquals(4.0, lines.get(lines.size() - 1).aw().b[day], 0);

		((Spinner) screen.findViewById(Ids.categorySpinner)).setSelection(1);
		ShadowLooper.idleMainLooper();
		// Group 2 has no remedy linked to the entry, so today's remedy point is 0.0.
		assertEquals(0.0, series(screen).get(1).aw().b[day], 0);
		emptyThenBack(screen, 1);
		screen.findViewById(com.telmero.R.id.sliderBack).performClick();
		screen.onConfigurationChanged(screen.getResources().getConfiguration());
		ShadowLooper.idleMainLooper();
		// After paging back and rotating, the chart shows group 1's value of 5.0 again.
		assertEquals(5.0, series(screen).get(1).aw().b[day], 0);
	}

	/** Job 4: Pollen: a line per chosen pollen plus the symptom averages; the selection dialog reloads. */
	@Test
	public void pollenChart() {
		StatisticsMenu menu = menu(BootStrap.class);
		// The entry gives every pollen of this month a count of 3.
		entry(0, "SUNNY", 6, "");
		Activity screen = tap(menu, Ids.pollenLayout);
		int month = Calendar.getInstance().get(Calendar.MONTH);
		List<cn> lines = series(screen);
		// Four pollen lines plus a symptom line at index 4.
		assertEquals(5, lines.size());
		assertEquals(3.0, lines.get(4).aw().b[month], 0);
		// The pollen types that entry() gave counts; only lines of those types should read 3.0
		// this month.
		Set<String> written = writtenTypes();
		boolean some = false;
		for (int i = 0; i < 3; i++) {
			// The type is looked up by the line's title among the year-round pollens; other types
			// must read 0.0.
			double expected = written.contains(type(lines.get(i).getTitle())) ? 3.0 : 0.0;
			assertEquals(lines.get(i).getTitle(), expected, lines.get(i).aw().b[month], 0);
			some |= expected > 0;
		}
		// At least one of the first three lines must match a written type, so the check cannot
		// pass on zeros alone.
		assertTrue(some);

		// On this screen the share button opens the pollen selection dialog, not the share
		// chooser.
		screen.findViewById(Ids.shareButton).performClick();
		Dialog choose = ShadowDialog.getLatestDialog();
		ListView pollens = (ListView) choose.findViewById(Ids.pollenList);
		// The row view comes straight from the adapter, and clicking its checkbox flips the first
		// pollen's selection.
		pollens.getAdapter().getView(0, null, pollens).findViewById(Ids.pollen_checkbox).performClick();
		choose.findViewById(Ids.dialogOkButton).performClick();
		assertFalse(choose.isShowing());
		// With one pollen dropped, the chart has one line fewer: four instead of five.
		assertEquals(4, series(screen).size());
		// Index 3 is the symptom line now that there are four series.
		emptyThenBack(screen, 3);
	}

	/** Job 4: Weather: weather icons per entry, effect lines per entry, the radio group picks the effects root. */
	@Test
	public void weatherChart() {
		StatisticsMenu menu = menu(BootStrap.class);
		entry(0, "RAIN", 4, "");
		Activity screen = tap(menu, Ids.weatherLayout);
		List<cn> lines = series(screen);
		cn icons = lines.get(0);
		// One point for the entry, one empty point for each of the other six days.
		assertEquals(7, icons.ao());
		// Each weather point is labelled with the condition string of its entry.
		assertTrue(labels(icons).contains("RAIN"));
		int point = labels(icons).indexOf("RAIN");
		// The effect series has one point for the single entry, placed at the index of the RAIN
		// label.
		cn effect = named(screen, children("CATEGORY_EFFECTS_1").get(0));
		assertEquals(1, effect.ao());
		assertEquals(point, effect.av().b[0], 0);
		// The first child of effects root 1 was scaled 2 by entry().
		assertEquals(2.0, effect.aw().b[0], 0);
		// The last series holds the entry's score, 4, at the RAIN point.
		assertEquals(4.0, lines.get(lines.size() - 1).aw().b[point], 0);

		((RadioButton) screen.findViewById(Ids.effects_category_2)).setChecked(true);
		// Category 2's second child was scaled 3.
		assertEquals(3.0, named(screen, children("CATEGORY_EFFECTS_2").get(1)).aw().b[0], 0);
		// The last series must be all zero in the previous week.
		emptyThenBack(screen, lines.size() - 1);
		// Turned: the checked button and the chart name the same category.
		screen.onConfigurationChanged(screen.getResources().getConfiguration());
		// The rotation follows emptyThenBack, which left category 2 checked, yet both the radio
		// group and the chart come back on category 1.
		assertEquals(Ids.effects_category_1, ((RadioGroup) screen.findViewById(Ids.category_group)).getCheckedRadioButtonId());
		assertEquals(2.0, named(screen, children("CATEGORY_EFFECTS_1").get(0)).aw().b[0], 0);

		// The week of 30 Dec 2021 is week 1 of 2022: it is shown with its entry.
		Calendar today = Calendar.getInstance();
		// Noon on both dates keeps the millisecond difference close to whole days, so rounding
		// gives an exact day count.
		today.set(Calendar.HOUR_OF_DAY, 12);
		Calendar newYearWeek = (Calendar) today.clone();
		newYearWeek.set(2022, Calendar.JANUARY, 6);
		// The day count to the slider's day, less 7, puts the new entry exactly one week before
		// the slider's day.
		entry((int) Math.round((newYearWeek.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0) - 7, "SNOW", 4, "");
		((SliderContainer) screen.findViewById(Ids.date_slider)).setTime(newYearWeek);
		// Paging back one week from the slider's day lands on the week that holds the entry,
		// crossing the year boundary.
		screen.findViewById(com.telmero.R.id.sliderBack).performClick();
		assertEquals("27 Dec 2021 - 02 Jan 2022", chart(screen).u().getText());
		// The SNOW entry shows as a weather label in that week.
		assertTrue(labels(series(screen).get(0)).contains("SNOW"));
	}

	/** Job 5: each chart's share item writes sleep_chart.png and offers it in the chooser; lite shows the toast. */
	@Test
	public void shareWritesPngAndOffersIt() throws Exception {
		// External storage must be mounted before the chart is written to it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		StatisticsMenu menu = menu(BootStrap.class);
		entry(0, "SUNNY", 4, "");
		// The file lives under external storage in a folder named after the package.
		File png = new File(Environment.getExternalStorageDirectory(), menu.getPackageName() + "/sleep_chart.png");
		for (int tile : CHART_TILES) {
			// Deleting the file first means the header read below must come from this screen's
			// share.
			png.delete();
			Activity screen = tap(menu, tile);
			shareItem(screen).performClick();
			Intent chooser = shadowOf(Device.app()).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			// The chooser wraps the send intent, so the type and stream are read from
			// EXTRA_INTENT.
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals("image/png", send.getType());
			assertEquals(Uri.fromFile(png), send.getParcelableExtra(Intent.EXTRA_STREAM));
			byte[] head = new byte[4];
			try (FileInputStream in = new FileInputStream(png)) {
				// Reads only the first four bytes, enough to check the file's opening bytes.
				in.read(head);
			}
			// A PNG file starts with 0x89 followed by the letters PNG.
			assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, head);
			// The share must have closed its output, so no descriptor of this process still points
			// at the file.
			assertFalse(heldOpen(png));
		}
	}

	/** Whether this process still has the file open. */
	private static boolean heldOpen(File file) throws IOException {
		// The real path resolves symlinks, so it can be compared with the targets of the fd links.
		Path path = file.toPath().toRealPath();
		// Lists this process's open descriptors under /proc/self/fd, a directory that exists only
		// on Linux.
		try (DirectoryStream<Path> descriptors = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
			for (Path descriptor : descriptors) {
				try {
					// Each descriptor is a symbolic link to the file it has open.
					if (Files.readSymbolicLink(descriptor).equals(path)) {
						// A descriptor can close between listing and reading, including the one
						// for this listing, so such errors are skipped below.
						return true;
					}
				} catch (IOException closed) {
				}
			}
		}
		return false;
	}

	/**
	 * In the lite build the share item refuses with a toast and starts no activity.
	 */
	@Test
	@Config(application = StartApplication.class)
	public void liteShareShowsToast() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity screen = tap(menu(com.brasato.sneeze.lite.BootStrap.class), Ids.symptomsLayout);
		shareItem(screen).performClick();
		assertEquals(screen.getString(Strings.lite_version_message), ShadowToast.getTextOfLatestToast());
		// No chooser or other activity may have been started.
		assertEquals(null, shadowOf(Device.app()).getNextStartedActivity());
	}

	// ---- the user's way through the screens

	private Activity home;

	/**
	 * Starts the launcher, taps its statistics button, and returns the menu it opens; only the
	 * full launcher resets StoreLinks to the full build.
	 */
	private StatisticsMenu menu(Class<? extends Activity> launcher) {
		if (launcher == BootStrap.class) {
			StoreLinks.setLite(false);
		}
		// Kept in home so again() can reopen the menu from the same screen.
		home = Device.start(launcher);
		home.findViewById(Ids.statisticsButton).performClick();
		return (StatisticsMenu) Device.next();
	}

	/** The user goes back home and opens the menu again. */
	private StatisticsMenu again() {
		// Reuses the home activity from the last menu() call, so menu() must have run first.
		home.findViewById(Ids.statisticsButton).performClick();
		return (StatisticsMenu) Device.next();
	}

	/** Touches a menu tile (down, up) and opens the screen it starts. */
	private static Activity tap(Activity menu, int tile) {
		// A plain click would skip the touch handling, so a down and an up are dispatched at the
		// same point.
		View view = menu.findViewById(tile);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// The up comes 50 ms after the down, with the same down time, so the two events make one
		// press.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		return Device.next();
	}

	/** Long-presses a list row and picks an item of the context menu that opens. */
	private static void contextMenu(ListView list, int row, String item) {
		// The long click must be handled, or no context menu dialog appears.
		assertTrue(list.getChildAt(row).performLongClick());
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView items = menu.getListView();
		// Every item whose text equals the wanted one is clicked; if none matches, nothing is
		// clicked.
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			if (item.equals(items.getAdapter().getItem(i).toString())) {
				items.performItemClick(items.getChildAt(i), i, i);
			}
		}
		// Idling the main looper lets any posted deletion or start finish before the caller
		// checks.
		ShadowLooper.idleMainLooper();
	}

	private static View shareItem(Activity screen) {
		// The share item is the first child of the title bar's action items.
		return ((ViewGroup) screen.findViewById(Ids.titleBar).findViewById(com.telmero.R.id.actionItems)).getChildAt(0);
	}

	/** The slider goes one period back (no entries: the data series is empty or zero) and forward again. */
	private static void emptyThenBack(Activity screen, int index) {
		// Records the title and the series values before paging, to compare after the round trip.
		String title = chart(screen).u().getText();
		double[] before = values(series(screen).get(index));
		screen.findViewById(com.telmero.R.id.sliderBack).performClick();
		// Paging back must change the title; otherwise the zero check below could be reading the
		// same period.
		assertFalse(title.equals(chart(screen).u().getText()));
		for (double value : values(series(screen).get(index))) {
			assertEquals(0.0, value, 0);
		}
		// Paging forward must restore the title and every value exactly, so the chart reloads the
		// same data.
		screen.findViewById(com.telmero.R.id.sliderForward).performClick();
		assertEquals(title, chart(screen).u().getText());
		assertArrayEquals(before, values(series(screen).get(index)), 0);
	}

	private static TChart chart(Activity screen) {
		List<View> found = new ArrayList<View>();
		// Searches the window's whole view tree depth first and takes the first TChart found; a
		// screen without one fails here with an index error.
		find(screen.getWindow().getDecorView(), found);
		return (TChart) found.get(0);
	}

	private static void find(View view, List<View> found) {
		if (view instanceof TChart) {
			found.add(view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				find(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	private static List<cn> series(Activity screen) {
		// The series list of the chart found by chart(), in its draw order.
		return chart(screen).r().getSeries();
	}

	private static double[] values(cn series) {
		// Copies the first ao() entries of aw().b into a new array, so the result stays fixed when
		// the chart reloads.
		double[] values = new double[series.ao()];
		for (int i = 0; i < values.length; i++) {
			values[i] = series.aw().b[i];
		}
		return values;
	}

	private static List<String> labels(cn series) {
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < series.ao(); i++) {
			// The labels come from au(), cast to String, one for each of the first ao() points.
			labels.add((String) series.au().get(i));
		}
		return labels;
	}

	private static cn named(Activity screen, String title) {
		for (cn series : series(screen)) {
			// The first series whose title equals the name wins; an unknown name fails the test.
			if (title.equals(series.getTitle())) {
				return series;
			}
		}
		throw new AssertionError("no series " + title);
	}

	private static Map<String, Double> points(cn series) {
		// A TreeMap sorted by label; when two points share a label, the later one overwrites.
		Map<String, Double> points = new TreeMap<String, Double>();
		for (int i = 0; i < series.ao(); i++) {
			points.put((String) series.au().get(i), series.aw().b[i]);
		}
		return points;
	}

	private static Map<String, Double> scale(List<String> names, double first, double second) {
		Map<String, Double> points = new TreeMap<String, Double>();
		// Maps the first two names to the two values, in the same form points() returns.
		points.put(names.get(0), first);
		points.put(names.get(1), second);
		return points;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	// ---- the diary: entries written through the program's own stores

	/**
	 * An entry days from today at noon, linked to the first two children of every effects, natural and
	 * medication root with scales 2 and 3 (medication 4 and 6), with this month's pollens at 3.
	 */
	private static long entry(int days, String weather, int score, String notes) {
		// Taking the current time and then setting the hour to 12 keeps the entry on the intended
		// day whatever time the test runs.
		Calendar when = Calendar.getInstance();
		when.add(Calendar.DAY_OF_YEAR, days);
		when.set(Calendar.HOUR_OF_DAY, 12);
		PollenEntry entry = new PollenEntry();
		entry.setTimestamp(when.getTimeInMillis());
		// Both the label and the weather condition get the weather string, such as SUNNY.
		entry.setLabel(weather);
		entry.setWeatherCondition(weather);
		entry.setScore(score);
		entry.setDescription("Berlin");
		entry.setCountry("Germany");
		entry.setCondition(notes);
		// Every entry gets the same medication effect of 1.
		entry.setMedicationEffect(1);
		SneezeDbHelper db = new SneezeDbHelper(Device.app());
		db.open();
		// The entry is saved first, so its id can key the pollen and link rows below.
		long id = WeatherEntryStore.saveEntry(db, entry);
		// Every pollen of the entry's month for DE gets a count of 3, stored against the entry.
		for (Object pollen : PollenCategoryDao.getPollensByMonth(Device.app(), db, "DE", when.get(Calendar.MONTH))) {
			((PollenCount) pollen).setCount(3);
			PollenCategoryDao.updateCategoryData(db, (PollenCount) pollen, id);
		}
		// The helper is closed before CategoryStore opens the database on its own.
		db.close();
		CategoryStore store = new CategoryStore(Device.app(), "sneeze.db");
		for (String root : new String[] {"CATEGORY_EFFECTS_1", "CATEGORY_EFFECTS_2", "CATEGORY_EFFECTS_3", "CATEGORY_NATURAL_1", "CATEGORY_MEDICATION_1", "CATEGORY_MEDICATION_4"}) {
			List<?> children = store.listChildren(store.findRoot(root).getId());
			// Medication roots use factor 2, so their two children get 4 and 6; the other roots
			// get 2 and 3.
			int factor = root.startsWith("CATEGORY_MEDICATION") ? 2 : 1;
			for (int i = 0; i < 2; i++) {
				// Only the first two children of each root are linked, and every link has its flag
				// set to true.
				store.saveLink(id, "tbl_entry", ((EntryInfo) children.get(i)).getId(), true, (2 + i) * factor);
			}
		}
		return id;
	}

	/** The names of the children of a root, by name as the charts order them. */
	private static List<String> children(String root) {
		CategoryStore store = new CategoryStore(Device.app(), "sneeze.db");
		List<String> names = new ArrayList<String>();
		for (Object child : store.listChildren(store.findRoot(root).getId())) {
			names.add(((EntryInfo) child).getName());
		}
		// Only the first two names are returned, matching the two children entry() links.
		return names.subList(0, 2);
	}

	private static int pollens() {
		SneezeDbHelper db = new SneezeDbHelper(Device.app());
		db.open();
		// Counts the same month list for DE that entry() wrote counts for.
		int size = PollenCategoryDao.getPollensByMonth(Device.app(), db, "DE", Calendar.getInstance().get(Calendar.MONTH)).size();
		db.close();
		return size;
	}

	private static Set<String> writtenTypes() {
		SneezeDbHelper db = new SneezeDbHelper(Device.app());
		db.open();
		Set<String> types = new HashSet<String>();
		for (Object pollen : PollenCategoryDao.getPollensByMonth(Device.app(), db, "DE", Calendar.getInstance().get(Calendar.MONTH))) {
			// Collects the pollen type labels of this month's pollens, with duplicates removed.
			types.add(((PollenCount) pollen).getPollenType().getLabel());
		}
		db.close();
		return types;
	}

	private static String type(String name) {
		SneezeDbHelper db = new SneezeDbHelper(Device.app());
		db.open();
		String type = null;
		// Searches the year-round list, so titles of pollens outside this month are still found.
		for (Object pollen : PollenCategoryDao.getYearRoundPollens(Device.app(), db, "DE")) {
			if (((PollenCount) pollen).getName().equals(name)) {
				// The last match wins, and a name with no match gives null.
				type = ((PollenCount) pollen).getPollenType().getLabel();
			}
		}
		db.close();
		return type;
	}

	private static int details(long id) {
		// Adds the entry's pollen data rows to its category link rows; zero means the delete
		// removed them all.
		return Device.count("select count(*) from tbl_pollen_category_data where ENTRY_ID=?", id)
				+ Device.count("select count(*) from app_category_link where LINK_TABLE_NAME='TBL_ENTRY' and LINK_TABLE_ID=?", id);
	}
}
