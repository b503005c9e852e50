/*
 * Covers the settings menu, the general settings and the pollen type settings of the full build,
 * starting each test from a new home screen. Tests move between screens by clicks. They read the
 * results in three places: the intent a click starts, the sneeze_preference shared preferences,
 * and the tbl_pollen_category rows queried straight from sneeze.db. Click sounds are observed on
 * SoundManager's static sound pool, which speaker pulls out by reflection once music volume has
 * been raised. CategoryListTest also drives settingsMenu and open.
 */
package com.brasato.sneeze.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brasato.sneeze.BootStrap;
import com.brasato.sneeze.Device;
import com.brasato.sneeze.Drawables;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.R;
import com.brasato.sneeze.StartActivity;
import com.brasato.sneeze.StoreLinks;
import com.brasato.sneeze.database.PollenCount;
import com.brasato.sneeze.export.ExportOverview;
import com.brasato.sneeze.marketing.Help;
import com.brasato.sneeze.marketing.KnowledgeBase;
import com.telmero.sound.SoundManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The settings menu, the general settings and the pollen types, reached from the home screen's
 * header settings item of the full build.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private Activity home;

	@Before
	public void start() {
		StoreLinks.setLite(false);
		home = Device.start(BootStrap.class);
	}

	/** The header settings item of a screen opens the settings menu. */
	static Activity settingsMenu(Activity screen) {
		// The settings item is the last child of the header's action items.
		ViewGroup items = (ViewGroup) screen.findViewById(Ids.titleBar).findViewById(com.telmero.R.id.actionItems);
		items.getChildAt(items.getChildCount() - 1).performClick();
		Activity menu = Device.next();
		assertEquals(SettingsMainMenu.class, menu.getClass());
		return menu;
	}

	/** Opens the screen of a button of the settings menu. */
	static Activity open(Activity menu, int button) {
		menu.findViewById(button).performClick();
		return Device.next();
	}

	@Test
	public void menuButtonsGiveFeedbackAndOpenTheirScreens() throws Exception {
		Activity menu = settingsMenu(home);
		// Sounds are switched on through the general screen first, so every menu click below
		// should play.
		open(menu, Ids.settingsButton).findViewById(Ids.feedbackSoundsToggle).performClick();
		((AudioManager) menu.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		SoundPool speaker = speaker();
		// buttons and screens are parallel arrays. A String entry is the GROUP_IDENTIFIER a
		// RootCategory must be started with; a Class is the activity expected.
		int[] buttons = {Ids.medicationButton, Ids.naturalButton, Ids.effectsButton, Ids.pollenSettingsButton,
				Ids.exportButton, Ids.helpButton, Ids.knowledgeBaseButton, Ids.aboutButton, Ids.settingsButton};
		Object[] screens = {"CATEGORY_MEDICATION", "CATEGORY_NATURAL", "CATEGORY_EFFECTS", PollenSettings.class,
				ExportOverview.class, Help.class, KnowledgeBase.class, com.brasato.sneeze.About.class, SettingsGeneral.class};
		// Drawables loaded from the same resource share a constant state, so assertSame tells
		// which background a button shows.
		Object pressed = menu.getResources().getDrawable(Drawables.menu_button_pressed).getConstantState();
		Object normal = menu.getResources().getDrawable(Drawables.menu_button).getConstantState();
		for (int i = 0; i < buttons.length; i++) {
			View button = menu.findViewById(buttons[i]);
			touch(button, MotionEvent.ACTION_DOWN);
			assertSame(pressed, button.getBackground().getConstantState());
			touch(button, MotionEvent.ACTION_UP);
			assertSame(normal, button.getBackground().getConstantState());
			// Cleared before each click so only that click's sound counts.
			shadowOf(speaker).clearPlayed();
			button.performClick();
			assertTrue(shadowOf(speaker).wasResourcePlayed(R.raw.button_click));
			// Only the started intent is read, from the application's shadow.
			Intent intent = shadowOf(Device.app()).getNextStartedActivity();
			if (screens[i] instanceof String) {
				assertEquals(RootCategory.class.getName(), intent.getComponent().getClassName());
				assertEquals(screens[i], intent.getStringExtra("GROUP_IDENTIFIER"));
			} else {
				assertEquals(((Class<?>) screens[i]).getName(), intent.getComponent().getClassName());
			}
		}
	}

	@Test
	public void generalTogglesStoreAndTakeEffect() throws Exception {
		Activity menu = settingsMenu(home);
		Activity general = open(menu, Ids.settingsButton);
		SharedPreferences prefs = general.getSharedPreferences("sneeze_preference", Context.MODE_PRIVATE);

		// sounds: off by default, on after the toggle, so a menu click is heard (music volume up)
		((AudioManager) general.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		SoundPool speaker = speaker();
		shadowOf(speaker).clearPlayed();
		// Sounds are still off here, so the click must be silent.
		menu.findViewById(Ids.helpButton).performClick();
		assertFalse(shadowOf(speaker).wasResourcePlayed(R.raw.button_click));
		general.findViewById(Ids.feedbackSoundsToggle).performClick();
		assertTrue(prefs.getBoolean("pref_feedback_sounds", false));
		shadowOf(speaker).clearPlayed();
		menu.findViewById(Ids.helpButton).performClick();
		assertTrue(shadowOf(speaker).wasResourcePlayed(R.raw.button_click));
		// The second toggle turns sounds off again.
		general.findViewById(Ids.feedbackSoundsToggle).performClick();
		shadowOf(speaker).clearPlayed();
		menu.findViewById(Ids.helpButton).performClick();
		assertFalse(shadowOf(speaker).wasResourcePlayed(R.raw.button_click));

		// daily reminder: the toggle stores it off (what the reminder then does is ReminderTest's)
		general.findViewById(Ids.dailyReminderToggle).performClick();
		assertFalse(prefs.getBoolean("pref_daily_reminder", true));

		// splash screen: on, the launcher waits on the splash; off, it opens the next screen at once
		shadowOf(Device.app()).clearNextStartedActivities();
		Robolectric.buildActivity(BootStrap.class).setup();
		// With the splash on, setting up BootStrap starts nothing yet.
		assertNull(shadowOf(Device.app()).getNextStartedActivity());
		general.findViewById(Ids.splashscreenToggle).performClick();
		assertFalse(prefs.getBoolean("pref_splashscreen", true));
		Robolectric.buildActivity(BootStrap.class).setup();
		// With the splash off, StartActivity starts at once.
		assertEquals(StartActivity.class.getName(), shadowOf(Device.app()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void countryReseedsThePollenCalendar() throws Exception {
		Activity general = open(settingsMenu(home), Ids.settingsButton);
		assertTrue(pollenTypes().contains("Maple"));

		((Spinner) general.findViewById(Ids.pollenCountrySpinner)).setSelection(1);
		ShadowLooper.idleMainLooper();
		// the load runs on its own thread and may already be done: the dialog was shown, locked and is closed
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		// Waits up to 200 rounds of 50 ms, ten seconds in all, for the load to close the dialog.
		// The main looper is idled each round so the close can run.
		for (int wait = 0; wait < 200 && progress.isShowing(); wait++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertFalse(progress.isShowing());
		// The orientation lock taken during the load is released afterwards.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, general.getRequestedOrientation());
		assertEquals("UK", general.getSharedPreferences("sneeze_preference", 0).getString("pref_pollen_calendar_country", null));
		// The UK seed has twelve YEW rows, as many as there are months.
		assertEquals(12, count("COUNTRY='UK' AND POLLEN_TYPE='YEW'"));

		// the pollen lists follow the country: the UK calendar has no maple
		List<String> uk = pollenTypes();
		assertFalse(uk.contains("Maple"));
		Activity home2 = Device.start(BootStrap.class);
		// A new home screen and form may list only UK types.
		assertTrue(uk.containsAll(homePollens(home2)));
		assertTrue(uk.containsAll(formPollens(home2)));
	}

	@Test
	public void untickedPollenTypeIsDisabledAndLeavesTheLists() {
		List<String> shown = homePollens(home);
		String name = shown.get(0);
		assertTrue(formPollens(home).contains(name));

		Activity settings = open(settingsMenu(home), Ids.pollenSettingsButton);
		View row = pollenRow(settings, name);
		// An enabled row keeps its status text hidden.
		assertTrue(((TextView) row.findViewById(Ids.pollen_status)).getVisibility() != View.VISIBLE);
		row.findViewById(Ids.pollen_enabled).performClick();
		assertEquals(View.VISIBLE, row.findViewById(Ids.pollen_status).getVisibility());
		// Turns the shown name into the database key. For example, "Sweet grass" becomes
		// SWEET_GRASS.
		String type = name.toUpperCase().replace(' ', '_');
		// Unticking disables all twelve German rows of that type.
		assertEquals(12, count("POLLEN_TYPE=? AND COUNTRY='DE' AND ENABLED=0", type));
		// A new home screen is started so the lists are read afresh.
		Activity home2 = Device.start(BootStrap.class);
		assertFalse(homePollens(home2).contains(name));
		assertFalse(formPollens(home2).contains(name));

		pollenRow(open(settingsMenu(home2), Ids.pollenSettingsButton), name).findViewById(Ids.pollen_enabled).performClick();
		assertEquals(12, count("POLLEN_TYPE=? AND COUNTRY='DE' AND ENABLED=1", type));
		assertTrue(homePollens(Device.start(BootStrap.class)).contains(name));
	}

	private static void touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		// Down or up at (1, 1), stamped with the current uptime.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
	}

	/** The speaker of the device: the sound pool the program plays its samples on. */
	private static SoundPool speaker() throws Exception {
		// soundPool is a static field, so get takes null.
		Field pool = SoundManager.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return (SoundPool) pool.get(null);
	}

	/** The pollen calendar rows the where clause picks, its ? bound to the values in turn. */
	private static int count(String where, String... values) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(Device.app().getDatabasePath("sneeze.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// where is joined into the query as text, and values are bound to its ? marks in order.
		// count(*) is read as a long and cast to int.
		int count = (int) DatabaseUtils.longForQuery(db, "select count(*) from tbl_pollen_category where " + where, values);
		db.close();
		return count;
	}

	/** The pollen names the home screen lists for this month. */
	private static List<String> homePollens(Activity home) {
		String text = ((TextView) home.findViewById(Ids.pollenForecastText)).getText().toString();
		// An empty text gives an empty list rather than one empty name. Otherwise the names are
		// split at ", ".
		return text.length() == 0 ? new ArrayList<String>() : Arrays.asList(text.split(", "));
	}

	/** The pollen names of a new entry's form. */
	static List<String> formPollens(Activity home) {
		home.findViewById(Ids.addEntryButton).performClick();
		ListAdapter adapter = ((ListView) Device.next().findViewById(Ids.pollen_list)).getAdapter();
		List<String> names = new ArrayList<String>();
		// A null adapter yields no names instead of failing.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			names.add(((PollenCount) adapter.getItem(i)).getName());
		}
		return names;
	}

	/** The pollen types listed in the pollen settings. */
	private List<String> pollenTypes() {
		// Each call opens the pollen settings again from the home screen's header.
		ListView list = (ListView) open(settingsMenu(home), Ids.pollenSettingsButton).findViewById(Ids.pollen_list);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			names.add(((PollenCount) list.getItemAtPosition(i)).getName());
		}
		return names;
	}

	/** The row the pollen settings list shows for a pollen type. */
	private static View pollenRow(Activity settings, String name) {
		ListView list = (ListView) settings.findViewById(Ids.pollen_list);
		for (int i = 0; i < list.getCount(); i++) {
			if (((PollenCount) list.getItemAtPosition(i)).getName().equals(name)) {
				// The row is built from the adapter with no recycled view, so a type off screen is
				// found too.
				return list.getAdapter().getView(i, null, list);
			}
		}
		// Fails the test if the name is not listed.
		throw new AssertionError(name + " not listed");
	}
}
