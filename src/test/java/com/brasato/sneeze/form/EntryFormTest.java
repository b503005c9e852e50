/*
 * Drives the diary entry form (AddEntry) from the home screen of the lite and full builds,
 * clicking and touching its views and then checking toasts, form fields and database rows. Shared
 * helpers carry the flow: liteHome sets the location and launches the lite build, add and menu
 * open the form through Device.next, back and answer work the leave question, and save with
 * waitFinished clicks save and then pumps the main looper until the form finishes. store writes
 * past entries straight through WeatherEntryStore, and entries, latest and Device.count read them
 * back.
 */
package com.brasato.sneeze.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.brasato.sneeze.BootStrap;
import com.brasato.sneeze.Device;
import com.brasato.sneeze.DeviceGeocoder;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.StartActivity;
import com.brasato.sneeze.StoreLinks;
import com.brasato.sneeze.Strings;
import com.brasato.sneeze.database.PollenCount;
import com.brasato.sneeze.database.PollenEntry;
import com.brasato.sneeze.database.SneezeDbHelper;
import com.brasato.sneeze.database.WeatherEntryStore;
import com.brasato.sneeze.lite.StartApplication;
import com.brasato.sneeze.marketing.LimitedLiteVersion;
import com.telmero.ui.wheel.WheelView;
import com.telmero.weather.WeatherInfo;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Issue 4: the diary entry form, reached from the home screen of each build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class EntryFormTest {

	/** Job 1: a new entry from the add button, prefilled from the cached weather, checked and saved. */
	@Test
	@Config(application = StartApplication.class)
	public void newEntryIsPrefilledCheckedAndSaved() throws Exception {
		StartActivity home = liteHome();
		AddEntry form = add(home);
		Calendar today = Calendar.getInstance();
		// Wheel items are zero-based: the 15th is day item 14, January is month item 0, and the
		// year item is an offset from form.firstYear.
		assertEquals(today.get(Calendar.DAY_OF_MONTH) - 1, wheel(form, Ids.day_wheel).getCurrentItem());
		assertEquals(today.get(Calendar.MONTH), wheel(form, Ids.month_wheel).getCurrentItem());
		assertEquals(today.get(Calendar.YEAR), form.firstYear + wheel(form, Ids.year_wheel).getCurrentItem());
		// currentWeather is the cached weather the form filled itself from; the spinner's
		// selection is compared through its saved condition.
		WeatherInfo cached = form.currentWeather;
		assertTrue(cached.isValid());
		assertEquals(cached.getCondition(), ((WeatherInfo) ((Spinner) form.findViewById(Ids.weather_spinner)).getSelectedItem()).getSavedCondition());
		assertEquals(cached.getRegion(), text(form, Ids.description));
		assertEquals(cached.getExtra(), text(form, Ids.country_region));
		assertTrue(((Spinner) form.findViewById(Ids.entry_choice_spinner)).getCount() > 1);
		assertTrue(form.pollens.size() > 0);
		CheckBox medication = first((ViewGroup) form.findViewById(Ids.medication_group), CheckBox.class);
		CheckBox natural = first((ViewGroup) form.findViewById(Ids.natural_group), CheckBox.class);
		// A tap on a remedy's name ticks its box.
		View name = form.findViewById(Ids.natural_group).findViewById(com.telmero.R.id.sp_root_title);
		// A down and an up 50 ms apart at (1,1) inside the title make a tap, which must tick the
		// remedy's box.
		name.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		name.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
		assertTrue(natural.isChecked());
		assertTrue(first((ViewGroup) form.findViewById(Ids.effects_group), CheckBox.class) != null);

		// 31 February: the toast, nothing saved, the form stays.
		wheel(form, Ids.day_wheel).setCurrentItem(30);
		wheel(form, Ids.month_wheel).setCurrentItem(1);
		form.findViewById(Ids.save_button).performClick();
		assertEquals(form.getString(Strings.invalid_date), ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		// entries() counts every row of tbl_entry, so 0 proves the refused save wrote nothing.
		assertEquals(0, entries());

		// Restores today's day and month so the date is valid again before the real save.
		wheel(form, Ids.day_wheel).setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);
		wheel(form, Ids.month_wheel).setCurrentItem(today.get(Calendar.MONTH));
		((SeekBar) form.findViewById(Ids.score_seekbar)).setProgress(6);
		// Ticks the first medication box; the natural box is already ticked by the tap above.
		medication.performClick();
		save(form);
		assertEquals(1, entries());
		PollenEntry saved = latest();
		assertEquals(cached.getRegion(), saved.getDescription());
		assertEquals(6, saved.getScore());
		// Each pollen the form held must become one row for the new entry.
		assertEquals(form.pollens.size(), Device.count("select count(*) from tbl_pollen_category_data where ENTRY_ID=?", saved.getId()));
		for (CheckBox ticked : new CheckBox[] {medication, natural}) {
			// Each box's tag is its category child id; a ticked box must leave exactly one
			// CHECKED=1 link row for this entry.
			assertEquals(1, Device.count("select count(*) from app_category_link where LINK_TABLE_NAME='TBL_ENTRY' and LINK_TABLE_ID=? and APP_CATEGORY_CHILD_ID=? and CHECKED=1",
					saved.getId(), ticked.getTag()));
		}

		// Back on the home screen the entry of today is shown and offered for editing.
		resume(home);
		// With today's entry stored, home shows the edit layout and hides the add button.
		assertEquals(View.VISIBLE, home.findViewById(Ids.editEntryLayout).getVisibility());
		assertEquals(View.GONE, home.findViewById(Ids.addEntryButton).getVisibility());
		assertFalse(text(home, Ids.lastEntryText).endsWith(home.getString(Strings.noEntry)));
	}

	/**
	 * Job 1: Cancel, and Back then "No" (form from the popup's first item), save nothing; Back then "Yes" saves, the form staying open under
	 * the question and held in its landscape orientation while it saves.
	 */
	@Test
	@Config(application = StartApplication.class, qualifiers = "land")
	public void cancelAndBackNoDiscardBackYesSaves() throws Exception {
		StartActivity home = liteHome();
		AddEntry form = add(home);
		// Cancel closes the form at once, with no question.
		form.findViewById(Ids.cancel_button).performClick();
		assertTrue(form.isFinishing());

		// Position 0 of the popup is its add item.
		form = (AddEntry) menu(home, 0);
		answer(back(form), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(form.isFinishing());
		assertEquals(0, entries());

		form = add(home);
		AlertDialog question = back(form);
		// While the question is showing, the form stays open.
		assertFalse(form.isFinishing());
		answer(question, DialogInterface.BUTTON_POSITIVE);
		// The form locks itself to landscape, the orientation it runs in here, while the save
		// runs.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, form.getRequestedOrientation());
		waitFinished(form);
		// Only the "Yes" path wrote a row.
		assertEquals(1, entries());
	}

	/**
	 * Job 2: the home screen's edit button and the popup's second item open the stored entry; saving
	 * updates it in place (same id, its own year, its pollen rows replaced). The popup opens at a visible
	 * view and closes on a choice; its first item adds even beside today's entry.
	 */
	@Test
	@Config(application = StartApplication.class)
	public void editUpdatesTheEntryInPlace() throws Exception {
		StartActivity home = liteHome();
		AddEntry form = add(home);
		((EditText) form.findViewById(Ids.description)).setText("Potsdam");
		((SeekBar) form.findViewById(Ids.score_seekbar)).setProgress(3);
		save(form);
		long id = latest().getId();
		// This count is compared after the edit to show the pollen rows are replaced, not
		// appended.
		int pollenRows = Device.count("select count(*) from tbl_pollen_category_data where ENTRY_ID=?", id);

		resume(home);
		home.findViewById(Ids.menuButton).performClick();
		PopupWindow popup = shadowOf(Device.app()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// Reads the popup's private anchor field by reflection; the view it refers to must be on
		// screen.
		assertTrue(((WeakReference<View>) ReflectionHelpers.getField(popup, "mAnchor")).get().isShown());
		ViewGroup items = (ViewGroup) popup.getContentView();
		assertEquals(home.getString(Strings.addEntry), ((TextView) items.getChildAt(0)).getText().toString());
		items.getChildAt(0).performClick();
		assertFalse(popup.isShowing());
		// An entryId of 0 marks a new entry.
		assertEquals(0, ((AddEntry) Device.next()).entryId);
		home.findViewById(Ids.editEntryButton).performClick();
		AddEntry edit = (AddEntry) Device.next();
		assertEquals(id, edit.entryId);
		assertEquals(edit.getString(Strings.edit_entry), text(edit, Ids.title));
		assertEquals("Potsdam", text(edit, Ids.description));
		assertEquals(3, ((SeekBar) edit.findViewById(Ids.score_seekbar)).getProgress());
		// Moved two years back.
		WheelView year = wheel(edit, Ids.year_wheel);
		// Two items back on the year wheel is two years back, e.g. item 5 becomes item 3.
		year.setCurrentItem(year.getCurrentItem() - 2);
		save(edit);
		int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 2;
		assertEquals(1, entries());
		assertEquals(lastYear, yearOf(latest()));
		// The same pollen row count under the same id shows the old rows were replaced.
		assertEquals(pollenRows, Device.count("select count(*) from tbl_pollen_category_data where ENTRY_ID=?", id));

		// The entry is no longer today's: the popup's second item edits it, and it keeps its year.
		resume(home);
		// The entry is now in the past, so home offers adding again.
		assertEquals(View.VISIBLE, home.findViewById(Ids.addEntryButton).getVisibility());
		// Position 1 of the popup is its edit item.
		edit = (AddEntry) menu(home, 1);
		assertEquals(id, edit.entryId);
		save(edit);
		assertEquals(1, entries());
		assertEquals(lastYear, yearOf(latest()));
	}

	/**
	 * Job 3: PollenEdit opens on the month of the visible wheels (es-PA shows them month first); OK
	 * returns the moved level, which is saved; cancel returns nothing.
	 */
	@Test
	@Config(application = StartApplication.class, qualifiers = "es-rPA")
	public void pollenLevelsComeBackAndAreSaved() throws Exception {
		StartActivity home = liteHome();
		AddEntry form = add(home);
		// Six months ahead, wrapped by 12: if this is October (9), the wheel is set to 3, April.
		int month = (Calendar.getInstance().get(Calendar.MONTH) + 6) % 12;
		wheel(form, Ids.month_wheel).setCurrentItem(month);

		form.findViewById(Ids.edit_pollens).performClick();
		// Peeking leaves the intent queued, so Device.next still opens the editor.
		Intent request = shadowOf(form).peekNextStartedActivity();
		PollenEdit editor = (PollenEdit) Device.next();
		assertEquals(month, request.getIntExtra("MONTH", -1));
		editor.findViewById(Ids.cancel_button).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
		List before = form.pollens;
		shadowOf(form).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		// A cancelled result must keep the very same list instance, not a copy.
		assertTrue(before == form.pollens);

		form.findViewById(Ids.edit_pollens).performClick();
		editor = (PollenEdit) Device.next();
		SeekBar bar = (SeekBar) editor.findViewById(Ids.pollen_seekbar);
		// Picks a level different from the current one: 0 becomes 1, 2 becomes 3, and 3 goes down
		// to 2.
		int level = bar.getProgress() == 3 ? 2 : bar.getProgress() + 1;
		// A real drag, rather than setProgress, so the editor's touch handling updates its pollen.
		drag(bar, level);
		PollenCount moved = (PollenCount) editor.pollens.get(0);
		assertEquals(level, moved.getCount());
		editor.findViewById(Ids.save_button).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		// Hands the editor's result intent back to the form as the answer to its request.
		shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
		save(form);
		assertEquals(level, Device.count("select VALUE from tbl_pollen_category_data where ENTRY_ID=? and POLLEN_CATEGORY_ID=?",
				latest().getId(), moved.getId()));
	}

	/**
	 * Job 4: the lite build opens LimitedLiteVersion instead of the form once the entries reach the limit;
	 * its buy button opens the full version's store page, its close button closes it.
	 */
	@Test
	@Config(application = StartApplication.class)
	public void liteLimitOpensLimitedLiteVersion() throws Exception {
		StartActivity home = liteHome();
		// Stores versionCode minus 1 past entries, one per day, e.g. 9 when the value is 10; the
		// form still opens at that count.
		for (int day = 1; day < StoreLinks.getVersionCode(); day++) {
			store(day);
		}
		home.findViewById(Ids.addEntryButton).performClick();
		assertTrue(Device.next() instanceof AddEntry);
		// One more entry reaches the count, so add now opens LimitedLiteVersion.
		store(StoreLinks.getVersionCode());
		home.findViewById(Ids.addEntryButton).performClick();
		Activity limited = Device.next();
		assertTrue(limited instanceof LimitedLiteVersion);
		limited.findViewById(Ids.buy_button).performClick();
		// The buy button starts an intent whose data is the full version's store link.
		assertEquals(StoreLinks.getSneezeProUrl(), shadowOf(Device.app()).getNextStartedActivity().getDataString());
		limited.findViewById(Ids.close_button).performClick();
		assertTrue(limited.isFinishing());
		// The popup's add item is limited the same way.
		assertTrue(menu(home, 0) instanceof LimitedLiteVersion);
	}

	/** Job 5: the full build refuses saving (no licence) by the button and by Back then "Yes". */
	@Test
	public void fullBuildRefusesSaving() throws Exception {
		StoreLinks.setLite(false);
		Device.locate("Unter den Linden 1, 10117 Berlin", "Germany", 52.517, 13.389);
		StartActivity home = (StartActivity) Device.start(BootStrap.class);
		AddEntry form = add(home);
		form.findViewById(Ids.save_button).performClick();
		// Saving by the button is refused with this toast.
		assertEquals("License in not valid. Package has been altered.", ShadowToast.getTextOfLatestToast());
		answer(back(form), DialogInterface.BUTTON_POSITIVE);
		// Two toasts in all: one from the button, one from the "Yes" path.
		assertEquals(2, ShadowToast.shownToastCount());
		// Waits and runs the main looper so that a late close of the form would be caught.
		SystemClock.sleep(200);
		ShadowLooper.idleMainLooper();
		assertFalse(form.isFinishing());
		assertEquals(0, entries());
	}

	private static StartActivity liteHome() {
		Device.locate("Unter den Linden 1, 10117 Berlin", "Germany", 52.517, 13.389);
		return (StartActivity) Device.start(com.brasato.sneeze.lite.BootStrap.class);
	}

	private static AddEntry add(StartActivity home) {
		home.findViewById(Ids.addEntryButton).performClick();
		return (AddEntry) Device.next();
	}

	/** Chooses an item of the home screen's popup menu and opens what it starts. */
	private static Activity menu(StartActivity home, int position) {
		home.findViewById(Ids.menuButton).performClick();
		ViewGroup rows = (ViewGroup) shadowOf(Device.app()).getLatestPopupWindow().getContentView();
		rows.getChildAt(position).performClick();
		return Device.next();
	}

	private static AlertDialog back(AddEntry form) {
		// Both down and up are dispatched, as a real key press sends them.
		form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The latest dialog is the leave question the Back press brought up.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static void answer(AlertDialog question, int button) {
		question.getButton(button).performClick();
		// Runs the work the click posted to the main looper, such as closing the dialog.
		ShadowLooper.idleMainLooper();
	}

	private static void save(AddEntry form) throws InterruptedException {
		form.findViewById(Ids.save_button).performClick();
		waitFinished(form);
	}

	/** Waits for SaveEntryTask's thread to hand back to the form, which then closes. */
	private static void waitFinished(AddEntry form) throws InterruptedException {
		// At most 200 rounds of 25 ms, about 5 seconds, each running the main looper so that the
		// result posted back from the save can arrive.
		for (int i = 0; i < 200 && !form.isFinishing(); i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(form.isFinishing());
	}

	private static void resume(Activity home) {
		// Resumes home in place, as on returning from the form, so the following checks see it
		// after the save.
		new Instrumentation().callActivityOnResume(home);
	}

	/** Drags a seek bar as a finger does, to the given level. */
	private static void drag(SeekBar bar, int level) {
		// The touch runs along the vertical middle, from the current level's position to the
		// target's.
		int y = bar.getHeight() / 2;
		float from = x(bar, bar.getProgress());
		float to = x(bar, level);
		long t = SystemClock.uptimeMillis();
		// A down, two moves (midway and target) and an up, 50 ms apart, make a finger drag.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, to, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, to, y, 0));
	}

	private static float x(SeekBar bar, int level) {
		// The usable track is the width less both paddings; e.g. width 200, paddings 10, max 3 and
		// level 2 give 10 + 180 × 2 / 3 = 130.
		int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
		return bar.getPaddingLeft() + track * level / (float) bar.getMax();
	}

	private static WheelView wheel(AddEntry form, int id) {
		// The wheels are found inside form.dateLayout, whatever order the locale puts them in.
		return (WheelView) form.dateLayout.findViewById(id);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> T first(ViewGroup group, Class<T> type) {
		// Searches depth first in child order, nested groups included, and returns null when no
		// view of the type exists.
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (type.isInstance(child)) {
				return (T) child;
			}
			if (child instanceof ViewGroup) {
				T found = first((ViewGroup) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Stores a past entry through the program's own store. */
	private static void store(int daysAgo) {
		PollenEntry entry = new PollenEntry();
		entry.setWeatherCondition("SUNNY");
		Calendar day = Calendar.getInstance();
		// A negative add steps back across month and year borders.
		day.add(Calendar.DATE, -daysAgo);
		entry.setTimestamp(day.getTimeInMillis());
		// db() opens the helper; each caller closes it.
		SneezeDbHelper db = db();
		WeatherEntryStore.saveEntry(db, entry);
		db.close();
	}

	private static SneezeDbHelper db() {
		SneezeDbHelper db = new SneezeDbHelper(Device.app());
		db.open();
		return db;
	}

	private static int entries() {
		return Device.count("select count(*) from tbl_entry");
	}

	private static PollenEntry latest() {
		SneezeDbHelper db = db();
		PollenEntry entry = WeatherEntryStore.getLatestEntry(db);
		db.close();
		return entry;
	}

	private static int yearOf(PollenEntry entry) {
		Calendar day = Calendar.getInstance();
		// The year is read in the default time zone, like the calendar the form uses.
		day.setTimeInMillis(entry.getTimestamp());
		return day.get(Calendar.YEAR);
	}
}
