/*
 * Drives the knowledge base screens under Robolectric the way a user reaches them. Each test
 * starts the full build at a German location, clicks from the home screen into KnowledgeBase and
 * then taps onward, checking what the next screen shows. One test compares the birch row of the
 * pollen calendar, cell by cell, with BIRCH_DE. The other walks from the overview list into the
 * detail screen and switches pollens through its tab bar. tap and resId are package-visible so
 * that MarketingTest reuses them.
 */
package com.brasato.sneeze.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.brasato.sneeze.BootStrap;
import com.brasato.sneeze.Device;
import com.brasato.sneeze.DeviceGeocoder;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.R;
import com.brasato.sneeze.StoreLinks;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Knowledge base from the home screen: the pollen calendar, the overview of described pollens and
 * the detail screen with its tabs (issue 8, job 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class KnowledgeBaseTest {

	/** The seeded German birch calendar, January to December. */
	private static final int[] BIRCH_DE = {0, 1, 2, 3, 2, 1, 1, 0, 0, 0, 0, 0};

	/**
	 * Set again by openKnowledgeBase before each test, so every test starts on a new KnowledgeBase
	 * screen.
	 */
	private Activity base;

	@Before
	public void openKnowledgeBase() {
		// StoreLinks holds the lite flag as static state that the lite tests change, so the full
		// build is forced on each run.
		StoreLinks.setLite(false);
		// BIRCH_DE is the German calendar, so the expected birch cells depend on the device being
		// placed in Germany here.
		Device.locate("Unter den Linden 1, 10117 Berlin", "Germany", 52.517, 13.389);
		Activity home = Device.start(BootStrap.class);
		home.findViewById(Ids.knowledgeBaseButton).performClick();
		base = Device.next();
		assertEquals(KnowledgeBase.class, base.getClass());
	}

	@Test
	public void pollenCalendarShowsOneRowPerTypeWithTheMonthValues() {
		tap(base.findViewById(Ids.pollen_layout));
		Activity table = Device.next();
		assertEquals(PollenTable.class, table.getClass());

		// The header table's first row must hold one cell per month.
		assertEquals(12, ((TableRow) ((TableLayout) table.findViewById(Ids.month_table)).getChildAt(0)).getChildCount());
		TableLayout names = (TableLayout) table.findViewById(Ids.group_name_table);
		TableLayout values = (TableLayout) table.findViewById(Ids.value_table);
		// The two tables run in parallel: row i of the names table names the pollen whose months
		// are in row i of the values table. The birch lookup below relies on this.
		assertEquals(names.getChildCount(), values.getChildCount());
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < names.getChildCount(); i++) {
			shown.add(((TextView) names.getChildAt(i)).getText().toString());
		}
		assertTrue(shown.toString(), names.getChildCount() > 20 && !shown.contains(table.getString(R.string.category_pollen_others)));

		// Finds birch by the index of its localized name. That index is then used in the values
		// table.
		TableRow birch = (TableRow) values.getChildAt(shown.indexOf(table.getString(R.string.category_pollen_birch)));
		for (int month = 0; month < 12; month++) {
			// The expected drawable is found by the name box_pollen_ plus the month's level. For
			// March (index 2), BIRCH_DE gives 2, so the cell must use box_pollen_2.
			int box = table.getResources().getIdentifier("box_pollen_" + BIRCH_DE[month], "drawable", table.getPackageName());
			assertEquals("month " + month, box, resId(birch.getChildAt(month).getBackground()));
		}
	}

	@Test
	public void overviewOpensDetailWhoseTabsSwitchThePollen() {
		tap(base.findViewById(Ids.overview_layout));
		Activity overview = Device.next();
		assertEquals(KnowledgeDetailOverview.class, overview.getClass());

		ListView list = (ListView) overview.findViewById(Ids.overview_list);
		ListAdapter adapter = list.getAdapter();
		int birch = -1;
		int hazel = -1;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Rows are taken straight from the adapter with no recycled view, so positions beyond
			// the visible part of the list are checked too.
			View row = adapter.getView(i, null, list);
			String label = ((TextView) row.findViewById(Ids.itemLabel)).getText().toString();
			int leaf = resId(((ImageView) row.findViewById(Ids.itemIcon)).getDrawable());
			assertTrue(label, overview.getResources().getResourceEntryName(leaf).startsWith("leaf_"));
			// -1 means not found yet. A later row with the same label replaces an earlier index.
			birch = "Birch".equals(label) ? i : birch;
			hazel = "Hazel".equals(label) ? i : hazel;
		}
		assertTrue(birch >= 0 && hazel >= 0);
		assertEquals(R.drawable.leaf_birch, resId(((ImageView) adapter.getView(birch, null, list).findViewById(Ids.itemIcon)).getDrawable()));

		list.performItemClick(adapter.getView(birch, null, list), birch, birch);
		Activity detail = Device.next();
		assertEquals(KnowledgeDetail.class, detail.getClass());
		assertEquals("Birch", text(detail, Ids.detail_name));
		assertEquals(detail.getString(R.string.category_pollen_birch_description), text(detail, Ids.detail_description));
		assertEquals(detail.getString(R.string.category_pollen_birch_cross), text(detail, Ids.detail_symptoms));
		// These are the months where BIRCH_DE is above zero, indexes 1 to 6.
		assertEquals("February, March, April, May, June, July", text(detail, Ids.detail_region));
		assertEquals(R.drawable.tree_birch, resId(((ImageView) detail.findViewById(Ids.detail_icon)).getDrawable()));
		Spanned copyright = (Spanned) ((TextView) detail.findViewById(Ids.detail_copyright)).getText();
		assertEquals("\u00A9 " + detail.getString(R.string.category_pollen_birch_copyright_owner), copyright.toString());
		URLSpan[] links = copyright.getSpans(0, copyright.length(), URLSpan.class);
		assertEquals(detail.getString(R.string.category_pollen_birch_copyright), links[0].getURL());

		List<Button> tabs = new ArrayList<Button>();
		ViewGroup bar = (LinearLayout) detail.findViewById(Ids.button_bar);
		// Only the buttons are kept, in order, so tab i lines up with overview row i.
		for (int i = 0; i < bar.getChildCount(); i++) {
			if (bar.getChildAt(i) instanceof Button) {
				tabs.add((Button) bar.getChildAt(i));
			}
		}
		assertEquals(adapter.getCount(), tabs.size());
		// Tabs alternate with other children. For example, 5 tabs need 4 children between them, 9
		// in all.
		assertEquals(2 * tabs.size() - 1, bar.getChildCount());
		assertEquals(R.drawable.tab_button_selected, resId(tabs.get(birch).getBackground()));

		// The checks after this click read the same detail activity, so the tab must update it in
		// place.
		tabs.get(hazel).performClick();
		assertEquals("Hazel", text(detail, Ids.detail_name));
		assertEquals(detail.getString(R.string.category_pollen_hazel_cross), text(detail, Ids.detail_symptoms));
		assertEquals(R.drawable.tree_hazel, resId(((ImageView) detail.findViewById(Ids.detail_icon)).getDrawable()));
		assertEquals(R.drawable.tab_button_selected, resId(tabs.get(hazel).getBackground()));
		assertEquals(R.drawable.tab_button, resId(tabs.get(birch).getBackground()));
	}

	/** A finger press and release on a row. */
	static void tap(View view) {
		// A press and a release at (5, 5), 50 ms apart, with no move between them.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	static int resId(Drawable drawable) {
		// Robolectric's shadow records the resource a drawable was loaded from. This lets icons
		// and backgrounds be compared by resource id.
		return shadowOf(drawable).getCreatedFromResId();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
