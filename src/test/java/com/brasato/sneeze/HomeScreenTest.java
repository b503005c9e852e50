/*
 * Drives the home screen the way a user would: each test starts a build from its launcher with a
 * located device, then clicks, sends touch or back-key events, lets the main looper and background
 * executor run through Device.idle, and checks the visible texts, icons, started activities, the
 * diary database and files on external storage. The helpers below keep no state of their own. What
 * carries over between steps lives in the application's database, shared preferences and
 * Robolectric shadows, so the order of calls inside a test matters.
 */
package com.brasato.sneeze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brasato.sneeze.database.PollenEntry;
import com.brasato.sneeze.database.SneezeDbHelper;
import com.brasato.sneeze.database.WeatherEntryStore;
import com.brasato.sneeze.form.AddEntry;
import com.brasato.sneeze.lite.StartApplication;
import com.brasato.sneeze.marketing.BuyPromoActivity;
import com.brasato.sneeze.marketing.KnowledgeBase;
import com.brasato.sneeze.marketing.RateUsActivity;
import com.brasato.sneeze.settings.SettingsMainMenu;
import com.brasato.sneeze.statistics.StatisticsMenu;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs of the home screen (issue 3), reached from the launcher: weather, last entry with the
 * add/edit buttons, the popup menu, the traffic light, the openers and the two-press back exit. The
 * edit button and the popup menu are tested on their way into the form (EntryFormTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class HomeScreenTest {

	/**
	 * One day in milliseconds, used to backdate the first launch and saved entries.
	 */
	private static final long DAY = 24L * 3600 * 1000;

	@Test
	public void weatherIsLookedUpStoredAndCachedForAnHour() {
		// The first start is expected to show the geocoder's address and the server's weather, and
		// to store both as row ID=1: location text, then condition code.
		StartActivity home = full("Unter den Linden 1, 10117 Berlin", "Germany");
		assertWeather(home, "Partly cloudy", R.drawable.weather_partly_cloudy, "Unter den Linden 1, 10117 Berlin\nGermany");
		assertEquals("Unter den Linden 1, 10117 Berlin|30", stored());

		// A fresh row is shown without a lookup, even somewhere else.
		home = full("Gran Via 1, 28013 Madrid", "Spain");
		// Berlin is still shown, though the device now answers with Madrid.
		assertWeather(home, "Partly cloudy", R.drawable.weather_partly_cloudy, "Unter den Linden 1, 10117 Berlin\nGermany");

		// The refresh button looks up again: the other place has other weather.
		refresh(home);
		// After the refresh both the text and the stored row follow the new geocoder answer.
		assertWeather(home, "Sunny", R.drawable.weather_sunny, "Gran Via 1, 28013 Madrid\nSpain");
		assertEquals("Gran Via 1, 28013 Madrid|32", stored());
		// An address with a sign that a URL reserves is looked up as well.
		Device.locate("Flat #2, 221 Baker Street, London", "United Kingdom", 51.52, -0.16);
		refresh(home);
		assertEquals("Flat #2, 221 Baker Street, London|11", stored());

		// A row older than an hour is shown while a new lookup runs.
		ContentValues old = new ContentValues();
		// Two hours back puts the row past the one-hour limit; only the state after Device.idle is
		// checked, with Berlin shown and stored again.
		old.put("DATE_MILLI", System.currentTimeMillis() - 2 * 3600 * 1000L);
		SneezeDbHelper db = open();
		db.updateRows("tbl_current_weather", old, "ID=1");
		db.close();
		home = full("Unter den Linden 1, 10117 Berlin", "Germany");
		assertWeather(home, "Partly cloudy", R.drawable.weather_partly_cloudy, "Unter den Linden 1, 10117 Berlin\nGermany");
		assertEquals("Unter den Linden 1, 10117 Berlin|30", stored());
	}

	@Test
	public void failedLookupsKeepTheCachedWeather() {
		StartActivity home = full("Unter den Linden 1, 10117 Berlin", "Germany");
		// The row from the first lookup; each failure below must leave it unchanged.
		String berlin = stored();

		// The test expects the lookup for this place to fail, so the shown text and the stored row
		// stay those of Berlin.
		Device.locate("1 Main Street, Springfield", "USA", 39.8, -89.6);
		refresh(home);
		assertEquals("Partly cloudy", text(home, Ids.weatherText));
		assertEquals(berlin, stored());

		Device.locate("Gran Via 1, 28013 Madrid", "Spain", 40.42, -3.70);
		LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
		// With no last fix from either provider the program has no location to look up, so the row
		// must stay as it was.
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
		shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
		refresh(home);
		assertEquals(berlin, stored());

		Device.locate("Gran Via 1, 28013 Madrid", "Spain", 40.42, -3.70);
		// With no active network the cached weather stays, and the refresh button stays visible.
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		refresh(home);
		assertEquals("Partly cloudy", text(home, Ids.weatherText));
		assertEquals(berlin, stored());
		assertTrue(home.findViewById(Ids.weatherRefreshButton).isShown());
	}

	@Test
	public void addButtonOpensABlankForm() {
		StartActivity home = full("Unter den Linden 1, 10117 Berlin", "Germany");
		// The database has no entries yet, so the edit row is hidden.
		assertEquals("Last entry: none yet", text(home, Ids.lastEntryText));
		assertFalse(home.findViewById(Ids.editEntryLayout).isShown());
		home.findViewById(Ids.addEntryButton).performClick();
		Activity form = Device.next();
		assertEquals(AddEntry.class, form.getClass());
		// EXTRA "EDIT" is absent or false, which is how a blank form is told apart from an edit.
		assertFalse(form.getIntent().getBooleanExtra("EDIT", false));
	}

	@Test
	public void trafficLightShowsTheHighestLevelOfThisMonth() {
		// Chooses the UK pollen calendar before the first start, so the light reads the rows that
		// level edits.
		Device.app().getSharedPreferences("sneeze_preference", 0).edit().putString("pref_pollen_calendar_country", "UK").commit();
		// This start runs before level, which opens sneeze.db directly and only updates existing
		// rows.
		full("Oxford Street 1, London", "United Kingdom");
		// All of this month's UK rows at 0 and enabled give green with no names.
		level(null, 0, 1);
		assertLight(full("Oxford Street 1, London", "United Kingdom"), R.drawable.traffic_green, "");

		level("BIRCH", 1, 1);
		level("GRASS", 2, 1);
		// The highest enabled level is 2, so the light is yellow and names only Grass; Birch at 1
		// is left out.
		assertLight(full("Oxford Street 1, London", "United Kingdom"), R.drawable.traffic_yellow, "Grass");

		level("BIRCH", 3, 1);
		level("OAK", 3, 1);
		level("NETTLE", 3, 0);
		// Level 3 gives red; Nettle is also at 3 but disabled, so it is not named, and the names
		// are joined by ", ".
		assertLight(full("Oxford Street 1, London", "United Kingdom"), R.drawable.traffic_red, "Birch, Oak");
	}

	@Test
	public void buttonsAndHeaderOpenTheirScreens() {
		StartActivity home = full("Unter den Linden 1, 10117 Berlin", "Germany");
		home.findViewById(Ids.statisticsButton).performClick();
		assertEquals(StatisticsMenu.class, Device.next().getClass());
		home.findViewById(Ids.knowledgeBaseButton).performClick();
		assertEquals(KnowledgeBase.class, Device.next().getClass());
		((View) home.findViewById(R.id.actionItemButton).getParent()).performClick();
		assertEquals(SettingsMainMenu.class, Device.next().getClass());
	}

	@Test
	public void backTwiceBacksUpAsksForARatingAndCloses() {
		// Mounted external storage is needed for the backup file to be written and checked.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		StartActivity home = full("Unter den Linden 1, 10117 Berlin", "Germany");
		// Auto backup on and a first launch four days ago: with these the second back press is
		// expected to write the backup and open the rating screen.
		home.getSharedPreferences("sneeze_preference", 0).edit().putBoolean("pref_enable_auto_backup", true)
				.putLong("date_firstlaunch", System.currentTimeMillis() - 4 * DAY).commit();
		// The first press only shows the toast; nothing is finished or written yet.
		back(home);
		assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "hayfeverDiary/sneeze.db").exists());

		back(home);
		assertTrue(home.isFinishing());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "hayfeverDiary/sneeze.db").isFile());
		assertEquals(RateUsActivity.class, Device.next().getClass());

		// Once rated, and without auto backup, the full build just closes.
		home.getSharedPreferences("sneeze_preference", 0).edit().putBoolean("pref_enable_auto_backup", false)
				.putBoolean("prefs_rated_app", true).commit();
		// The file is deleted first, so the check that no backup exists after this exit is
		// meaningful.
		new File(Environment.getExternalStorageDirectory(), "hayfeverDiary/sneeze.db").delete();
		home = full("Unter den Linden 1, 10117 Berlin", "Germany");
		back(home);
		back(home);
		assertTrue(home.isFinishing());
		assertNull(Device.next());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "hayfeverDiary/sneeze.db").exists());
	}

	@Test
	@Config(application = StartApplication.class)
	public void liteBackOpensThePromoNotifiesAndMirrors() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		NotificationManager notifications = (NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE);
		lite();
		// Four entries, backdated one to four days; with these the exit opens the promo but posts
		// no notification.
		for (int i = 1; i <= 4; i++) {
			save(System.currentTimeMillis() - i * DAY);
		}
		StartActivity home = lite();
		back(home);
		back(home);
		assertTrue(home.isFinishing());
		assertEquals(BuyPromoActivity.class, Device.next().getClass());
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
		// The lite build mirrors its database into its own app-specific external files directory.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Android/data/com.brasato.sneeze.lite/files/sneeze.db").isFile());

		// A fifth entry makes the exit post one notification, whose title counts the entries left.
		save(System.currentTimeMillis() - 5 * DAY);
		home = lite();
		back(home);
		back(home);
		assertEquals(BuyPromoActivity.class, Device.next().getClass());
		List<Notification> posted = shadowOf(notifications).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("Only 2 entries left in the lite version", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	}

	/** Starts the full build in the given place and follows it to the home screen. */
	private static StartActivity full(String address, String country) {
		// Sets the full build before every full start, so the lite flag from an earlier lite start
		// does not carry over.
		StoreLinks.setLite(false);
		// The fix is always 50, 10; only the geocoder answer names the place, so the place texts
		// follow address and country.
		Device.locate(address, country, 50, 10);
		return (StartActivity) Device.start(BootStrap.class);
	}

	private static StartActivity lite() {
		Device.locate("Unter den Linden 1, 10117 Berlin", "Germany", 52.517, 13.389);
		// The lite launcher; the lite application class comes from the test's Config.
		return (StartActivity) Device.start(com.brasato.sneeze.lite.BootStrap.class);
	}

	private static SneezeDbHelper open() {
		SneezeDbHelper db = new SneezeDbHelper(Device.app());
		db.open();
		return db;
	}

	/** Saves an entry at the given time through the program's store; returns its id. */
	private static long save(long timestamp) {
		PollenEntry entry = new PollenEntry();
		entry.setWeatherCondition("SUNNY");
		entry.setTimestamp(timestamp);
		SneezeDbHelper db = open();
		// Saved through the program's own store, so the row has the shape the program writes.
		long id = WeatherEntryStore.saveEntry(db, entry);
		db.close();
		return id;
	}

	/** Place and condition code of the stored weather row ID=1, or null. */
	private static String stored() {
		SneezeDbHelper db = open();
		Cursor row = db.queryRows("tbl_current_weather", "ID=1", null, null);
		// Joins LOCATION and WEATHER_CONDITION with '|', for example "Gran Via 1, 28013
		// Madrid|32"; null when there is no row ID=1.
		String place = row.moveToFirst() ? row.getString(row.getColumnIndex("LOCATION")) + "|" + row.getString(row.getColumnIndex("WEATHER_CONDITION")) : null;
		row.close();
		db.close();
		return place;
	}

	/** Sets this month's level (and enabled flag) of one pollen, or of all, in the UK calendar. */
	private static void level(String pollenType, int value, int enabled) {
		ContentValues values = new ContentValues();
		values.put("VALUE", value);
		values.put("ENABLED", enabled);
		// Calendar.MONTH counts January as 0; that number, as text, selects this month's rows.
		String month = String.valueOf(Calendar.getInstance().get(Calendar.MONTH));
		SQLiteDatabase db = SQLiteDatabase.openDatabase(Device.app().getDatabasePath("sneeze.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// A null type updates every pollen row of the month.
		if (pollenType == null) {
			db.update("tbl_pollen_category", values, "COUNTRY='UK' AND MONTH=?", new String[] {month});
		} else {
			db.update("tbl_pollen_category", values, "COUNTRY='UK' AND MONTH=? AND POLLEN_TYPE=?", new String[] {month, pollenType});
		}
		db.close();
	}

	private static void refresh(StartActivity home) {
		View button = home.findViewById(Ids.weatherRefreshButton);
		// A down and up touch at (0, 0) reaches the button's touch handling; Device.idle then runs
		// the lookup on the background executor and its result on the main thread.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		Device.idle();
	}

	private static void back(Activity screen) {
		// Both halves of the key press are sent, and idle lets the toast, finish and any started
		// activity settle before the checks.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Device.idle();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void assertWeather(StartActivity home, String weather, int icon, String place) {
		TextView text = (TextView) home.findViewById(Ids.weatherText);
		assertEquals(weather, text.getText().toString());
		// Index 0 is the left compound drawable; its shadow reports the resource id it was made
		// from.
		assertEquals(icon, shadowOf(text.getCompoundDrawables()[0]).getCreatedFromResId());
		assertEquals(place, text(home, Ids.locationText));
	}

	private static void assertLight(StartActivity home, int light, String pollens) {
		TextView text = (TextView) home.findViewById(Ids.pollenForecastText);
		assertEquals(pollens, text.getText().toString());
		assertEquals(light, shadowOf(text.getCompoundDrawables()[0]).getCreatedFromResId());
	}
}
