/*
 * Exercises the medication category screens of the settings in the full build and lite. These are
 * the root list, where a long press offers hide or show, and the item list of a root, where a tap
 * offers rename, delete or hide. After each change, formTexts opens a new entry form from the home
 * screen and reads its medication group, so every edit is checked where it shows. The lite test
 * pauses the item screen and reads the database copy on external storage. chooseAction returns the
 * label it clicked, so the tests can see hide and show toggle.
 */
package com.brasato.sneeze.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brasato.sneeze.BootStrap;
import com.brasato.sneeze.Device;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.StoreLinks;
import com.brasato.sneeze.lite.StartApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The medication lists of the settings: the roots of the group and the items of a root, and how
 * the entry form shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

	@Test
	public void rootIsHiddenAndShownAgain() {
		StoreLinks.setLite(false);
		Activity home = Device.start(BootStrap.class);
		Activity roots = SettingsTest.open(SettingsTest.settingsMenu(home), Ids.medicationButton);
		ListView list = (ListView) roots.findViewById(com.telmero.R.id.sp_root_layout_list);
		// The seeded medication group shows four roots.
		assertEquals(4, list.getChildCount());
		String root = title(list, 1);
		assertTrue(formTexts(home).contains(root));

		// Action 0 of a root's popup reads Hide while the root is shown and Show while it is
		// hidden.
		assertEquals("Hide", chooseAction(roots, list, 1, 0, true));
		// A hidden root stays in the settings list, marked hidden, but leaves the form.
		assertTrue(texts(list.getChildAt(1)).contains("hidden"));
		assertFalse(formTexts(home).contains(root));

		assertEquals("Show", chooseAction(roots, list, 1, 0, true));
		assertFalse(texts(list.getChildAt(1)).contains("hidden"));
		assertTrue(formTexts(home).contains(root));

		// A root name that the group has already is not added again.
		add(roots, "Nasal rinse");
		add(roots, "Nasal rinse");
		// The second add repeats a name, so only one copy may reach the form.
		assertEquals(1, Collections.frequency(formTexts(home), "Nasal rinse"));
	}

	@Test
	public void itemsAreAddedRenamedHiddenAndDeleted() {
		StoreLinks.setLite(false);
		Activity home = Device.start(BootStrap.class);
		Activity roots = SettingsTest.open(SettingsTest.settingsMenu(home), Ids.medicationButton);
		ListView rootList = (ListView) roots.findViewById(com.telmero.R.id.sp_root_layout_list);
		String root = title(rootList, 0);
		rootList.performItemClick(rootList.getChildAt(0), 0, 0);
		Activity items = Device.next();
		assertEquals(ChildCategory.class, items.getClass());
		assertTrue(Device.texts(items).contains(root));
		ListView list = (ListView) items.findViewById(com.telmero.R.id.sp_root_layout_list);
		int count = list.getChildCount();

		// A name of only spaces is refused with the invalid-input toast and leaves the count
		// unchanged.
		add(items, "  ");
		assertEquals(items.getString(com.telmero.Strings.invalidInput), ShadowToast.getTextOfLatestToast());
		assertEquals(count, list.getChildCount());
		add(items, "Aaa drops");
		assertEquals("Aaa drops", title(list, 0));
		assertTrue(formTexts(home).contains("Aaa drops"));

		// rename: the chosen item's name goes into the field, the add button saves the new one
		chooseAction(items, list, 0, 0, false);
		// Choosing rename puts the old name into the field. The add button then saves the change
		// instead of adding a row.
		assertEquals("Aaa drops", ((EditText) items.findViewById(com.telmero.R.id.sp_root_layout_search)).getText().toString());
		add(items, "Aab drops");
		// count + 1 comes from the earlier add alone, since a rename adds no row.
		assertEquals(count + 1, list.getChildCount());
		assertEquals("Aab drops", title(list, 0));
		// renaming to a name the root has already is refused, whatever its capitals
		String taken = title(list, 1);
		chooseAction(items, list, 0, 0, false);
		add(items, taken);
		assertEquals("Aab drops", title(list, 0));
		// The refused rename leaves the old name at row 0 and the taken name listed once.
		assertEquals(1, Collections.frequency(texts(list), taken));

		// Action 2 of an item is Hide. Once hidden, neither the new name nor the old one appears
		// in the form.
		assertEquals("Hide", chooseAction(items, list, 0, 2, false));
		assertTrue(texts(list.getChildAt(0)).contains("hidden"));
		List<String> form = formTexts(home);
		assertFalse(form.contains("Aab drops"));
		assertFalse(form.contains("Aaa drops"));
		assertEquals("Show", chooseAction(items, list, 0, 2, false));
		assertTrue(formTexts(home).contains("Aab drops"));

		String second = title(list, 1);
		chooseAction(items, list, 1, 1, false);
		// Action 1 asks for confirmation, and the dialog's positive button deletes the item.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Device.idle();
		// Back to count: the added item remains and the deleted one is gone.
		assertEquals(count, list.getChildCount());
		assertFalse(texts(list).contains(second));
		assertFalse(formTexts(home).contains(second));
	}

	@Test
	@Config(application = StartApplication.class)
	public void liteMirrorsTheDatabaseOnPause() {
		// The mirror is written to external storage, so storage must be mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity home = Device.start(com.brasato.sneeze.lite.BootStrap.class);
		Activity roots = SettingsTest.open(SettingsTest.settingsMenu(home), Ids.medicationButton);
		ListView rootList = (ListView) roots.findViewById(com.telmero.R.id.sp_root_layout_list);
		rootList.performItemClick(rootList.getChildAt(0), 0, 0);
		Activity items = Device.next();
		add(items, "Mirrored drops");
		// Pausing the item screen is what writes the lite mirror this test reads.
		new Instrumentation().callActivityOnPause(items);

		// The app-specific files directory of the lite package.
		File mirror = new File(Environment.getExternalStorageDirectory(), "Android/data/com.brasato.sneeze.lite/files/sneeze.db");
		SQLiteDatabase copy = SQLiteDatabase.openDatabase(mirror.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// The name is bound as a parameter, and exactly one app_category_child row must carry it.
		Cursor cursor = copy.rawQuery("select count(*) from app_category_child where NAME=?", new String[] {"Mirrored drops"});
		cursor.moveToFirst();
		assertEquals(1, cursor.getInt(0));
		cursor.close();
		copy.close();
	}

	/** Types a name into the list's field and taps its add button. */
	private static void add(Activity screen, String name) {
		((EditText) screen.findViewById(com.telmero.R.id.sp_root_layout_search)).setText(name);
		screen.findViewById(com.telmero.R.id.sp_root_layout_add).performClick();
		Device.idle();
	}

	/**
	 * Opens the action popup of a row (long press on a root, tap on an item) and chooses an
	 * action; returns the action's label.
	 */
	private static String chooseAction(Activity screen, ListView list, int row, int action, boolean longPress) {
		if (longPress) {
			// The long-press listener is called directly with the row as both position and id.
			list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
		} else {
			list.performItemClick(list.getChildAt(row), row, row);
		}
		// action indexes the children of the latest popup the application shadow saw.
		PopupWindow popup = shadowOf(Device.app()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		TextView choice = (TextView) ((ViewGroup) popup.getContentView()).getChildAt(action);
		String label = choice.getText().toString();
		choice.performClick();
		Device.idle();
		return label;
	}

	private static String title(ListView list, int row) {
		return ((TextView) list.getChildAt(row).findViewById(com.telmero.ViewIds.title)).getText().toString();
	}

	/** The texts of the medication group of a new entry's form, collapsed rows included. */
	private static List<String> formTexts(Activity home) {
		home.findViewById(Ids.addEntryButton).performClick();
		return texts(Device.next().findViewById(Ids.medication_group));
	}

	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// Only a GONE text view is skipped. The children of a GONE group are still walked, which
		// is how collapsed rows are included.
		if (view instanceof TextView && view.getVisibility() != View.GONE) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		// The texts come in depth-first order, a view's own text before its children's.
		return texts;
	}
}
