/*
 * Walks the marketing screens by the routes a user takes. These are first-start help paged by
 * swipes, About reached through the header settings menu, the rate prompts that open on leaving
 * the home screen or on opening compare statistics in lite, the lite buy promo, feature requests
 * by mail and the review web page. @Before resets the full build and a German location. The
 * helpers settingsMenu, exit, back and drag send key and touch input and idle the device. Outgoing
 * store and mail intents are read from the application's shadow, and the rating and help flags are
 * read from the sneeze_preference shared preferences.
 */
package com.brasato.sneeze.marketing;

import static com.brasato.sneeze.marketing.KnowledgeBaseTest.resId;
import static com.brasato.sneeze.marketing.KnowledgeBaseTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.brasato.sneeze.About;
import com.brasato.sneeze.BootStrap;
import com.brasato.sneeze.Device;
import com.brasato.sneeze.DeviceGeocoder;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.R;
import com.brasato.sneeze.StartActivity;
import com.brasato.sneeze.StoreLinks;
import com.brasato.sneeze.lite.StartApplication;
import com.brasato.sneeze.settings.SettingsMainMenu;
import com.brasato.sneeze.statistics.StatisticsMenu;
import com.brasato.sneeze.statistics.SymptomsCompareStatistics;
import com.telmero.ReviewActivity;
import com.telmero.ViewIds;
import com.telmero.tools.AppInfo;
import com.telmero.ui.DragableSpace;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/**
 * Help pages, About, the rate-us prompts and the lite/pro screens, each reached the way a user
 * reaches it (issue 8, jobs 2 to 5). ProVersionOnly is tested from the statistics menu that gates it
 * (StatisticsTest), LimitedLiteVersion from the entry limit that opens it (EntryFormTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class MarketingTest {

	/**
	 * 4L makes the product a long: 4 * 24 * 3600 * 1000 = 345,600,000 ms. A first launch dated
	 * this far back is older than the three days the rate prompt waits.
	 */
	private static final long FOUR_DAYS = 4L * 24 * 3600 * 1000;

	@Before
	public void device() {
		StoreLinks.setLite(false);
		Device.locate("Unter den Linden 1, 10117 Berlin", "Germany", 52.517, 13.389);
	}

	@Test
	public void helpOnFirstStartPagesByDragAndStartsTheHomeScreen() {
		// This is the intent the launcher sends. On a fresh install it must lead to Help, not to
		// the home screen.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(Device.app(), BootStrap.class);
		Device.open(main);
		Activity help = Device.next();
		assertEquals(Help.class, help.getClass());
		View start = help.findViewById(Ids.start_button);
		assertEquals(View.VISIBLE, start.getVisibility());

		DragableSpace pages = (DragableSpace) help.findViewById(Ids.drag_space);
		// Two swipes to the left move from page 0 to page 2.
		drag(pages, -1);
		drag(pages, -1);
		assertEquals(2, pages.getCurrentPage());
		// Dots are numbered from 1 while pages start at 0, so page 2 lights dot3.
		assertEquals(R.drawable.dot_selected, dot(help, 3));
		assertEquals(R.drawable.dot, dot(help, 1));
		// One swipe right returns to page 1. This lights dot2 and clears dot3.
		drag(pages, 1);
		assertEquals(1, pages.getCurrentPage());
		assertEquals(R.drawable.dot_selected, dot(help, 2));
		assertEquals(R.drawable.dot, dot(help, 3));

		start.performClick();
		assertTrue(help.isFinishing());
		// Storing this flag as false is what makes the next launch skip Help.
		assertFalse(prefs().getBoolean("display_help_intro", true));
		assertEquals(StartActivity.class, Device.next().getClass());

		// The next start goes straight to the home screen; help from the settings menu leaves by back.
		Device.open(main);
		Activity home = Device.next();
		assertEquals(StartActivity.class, home.getClass());
		help = settingsMenu(home, Ids.helpButton);
		assertEquals(Help.class, help.getClass());
		// Help opened from settings has no start path here. Back finishes it and the home screen
		// returns.
		back(help);
		assertTrue(help.isFinishing());
		assertEquals(StartActivity.class, Device.next().getClass());
	}

	@Test
	public void aboutShowsStoreRowsAndSendsFeedback() {
		Activity about = settingsMenu(Device.start(BootStrap.class), Ids.aboutButton);
		assertEquals(About.class, about.getClass());
		// The full version is bought: no buy row.
		assertEquals(View.GONE, about.findViewById(ViewIds.buyRow).getVisibility());
		// The rate row starts a view intent for the app's store page.
		tap(about.findViewById(ViewIds.rateRow));
		Intent store = shadowOf(Device.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(StoreLinks.getSneezeUrl(), store.getDataString());

		about.findViewById(Ids.aboutFeedbackButton).performClick();
		// Feedback is a chooser wrapping a send intent, with one recipient.
		Intent chooser = shadowOf(Device.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(about.getString(R.string.shareChooserTitle), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
		String subject = mail.getStringExtra(Intent.EXTRA_SUBJECT);
		// The subject joins the app name, the version name and the version code, read through
		// AppInfo.
		assertEquals(AppInfo.getAppName(about) + " " + AppInfo.getVersionName(about) + " : " + AppInfo.getVersionCode(about), subject);
	}

	@Test
	public void rateUsOnExitAfterThreeDaysMarksRated() {
		Activity home = Device.start(BootStrap.class);
		// Backdated after the home screen has started. The prompt is decided when the screen is
		// left.
		prefs().edit().putLong("date_firstlaunch", System.currentTimeMillis() - FOUR_DAYS).commit();
		Activity rate = exit(home);
		assertEquals(RateUsActivity.class, rate.getClass());

		rate.findViewById(Ids.rateButton).performClick();
		// The rate screen itself starts the store for a result, so the store intent is read from
		// the activity's shadow, not the application's.
		IntentForResult store = shadowOf(rate).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_VIEW, store.intent.getAction());
		assertEquals(StoreLinks.getSneezeUrl(), store.intent.getDataString());
		// The store returns no result of its own.
		shadowOf(rate).receiveResult(store.intent, Activity.RESULT_CANCELED, null);
		assertTrue(ShadowToast.showedToast(rate.getString(R.string.rateThanks)));
		assertTrue(rate.isFinishing());
		assertTrue(prefs().getBoolean("prefs_rated_app", false));
		// Rating through the store sets only prefs_rated_app.
		assertFalse(prefs().contains("prefs_never_rate_this_app"));
	}

	@Test
	public void rateUsCloseStoresNothingAndNeverStoresBothKeys() {
		prefs().edit().putLong("date_firstlaunch", System.currentTimeMillis() - FOUR_DAYS).commit();
		Activity rate = exit(Device.start(BootStrap.class));
		// Close writes no key, which is why the prompt opens again on the next exit.
		rate.findViewById(Ids.closeButton).performClick();
		assertTrue(rate.isFinishing());
		assertFalse(prefs().contains("prefs_rated_app"));

		rate = exit(Device.start(BootStrap.class));
		assertEquals(RateUsActivity.class, rate.getClass());
		// Never sets both keys and starts nothing.
		rate.findViewById(Ids.neverButton).performClick();
		assertTrue(rate.isFinishing());
		assertTrue(prefs().getBoolean("prefs_rated_app", false));
		assertTrue(prefs().getBoolean("prefs_never_rate_this_app", false));
		assertNull(shadowOf(Device.app()).getNextStartedActivity());
	}

	@Test
	@Config(application = StartApplication.class)
	public void rateUsFeatureThenTheCompareScreenOpens() {
		Activity menu = statisticsMenu();
		// In lite the compare screen is gated: while the app is unrated, the tap opens
		// RateUsFeature.
		tap(menu.findViewById(Ids.compareLayout));
		Activity feature = Device.next();
		assertEquals(RateUsFeature.class, feature.getClass());
		feature.findViewById(Ids.rateButton).performClick();
		IntentForResult store = shadowOf(feature).getNextStartedActivityForResult();
		assertEquals(StoreLinks.getSneezeUrl(), store.intent.getDataString());
		shadowOf(feature).receiveResult(store.intent, Activity.RESULT_CANCELED, null);
		assertTrue(feature.isFinishing());
		assertTrue(prefs().getBoolean("prefs_rated_app", false));
		assertFalse(prefs().contains("prefs_never_rate_this_app"));

		// Once rated, the same tap starts the compare statistics directly.
		tap(menu.findViewById(Ids.compareLayout));
		assertEquals(SymptomsCompareStatistics.class.getName(), shadowOf(Device.app()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	@Config(application = StartApplication.class)
	public void buyPromoOnLiteExitPagesBuysAndCloses() {
		// Leaving the lite home screen opens the buy promo instead of a rate prompt.
		Activity promo = exit(Device.start(com.brasato.sneeze.lite.BootStrap.class));
		assertEquals(BuyPromoActivity.class, promo.getClass());
		DragableSpace pages = (DragableSpace) promo.findViewById(Ids.drag_space);
		drag(pages, -1);
		assertEquals(1, pages.getCurrentPage());
		assertEquals(R.drawable.dot_selected, dot(promo, 2));
		assertEquals(R.drawable.dot, dot(promo, 1));
		promo.findViewById(Ids.buy_button).performClick();
		assertProStore();

		// Back does not close the promo. Only close_promo finishes it.
		back(promo);
		assertFalse(promo.isFinishing());
		promo.findViewById(Ids.close_promo).performClick();
		assertTrue(promo.isFinishing());
	}

	@Test
	public void featureRequestMailsTheRequest() {
		Activity request = Device.open(new Intent(Device.app(), FeatureRequest.class));
		request.findViewById(Ids.share_title).performClick();
		Intent chooser = shadowOf(Device.app()).getNextStartedActivity();
		assertEquals(request.getString(R.string.featureRequestChooser), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/html", mail.getType());
		// The expected subject has two spaces after the colon.
		assertEquals("FeatureRequest:  " + AppInfo.getVersionName(request) + " : " + AppInfo.getVersionCode(request),
				mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void reviewShowsTheUrlAndBackWalksItsHistory() {
		String url = "https://review.example/sneeze";
		// The page to show is passed in the url extra.
		Activity review = Device.open(new Intent(Device.app(), ReviewActivity.class).putExtra("url", url));
		WebView web = (WebView) review.findViewById(ViewIds.reviewWebView);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// History is filled through the shadow: first the start page, later page2. One goBack
		// therefore lands on the start page.
		shadowOf(web).pushEntryToHistory(url);

		// A web link opens in the view (the page lands in its history), a store link in the store.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "/page2"));
		assertEquals(url + "/page2", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).pushEntryToHistory(url + "/page2");
		// A store link starts an activity whose data is the store URL.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, StoreLinks.getSneezeUrl());
		assertEquals(StoreLinks.getSneezeUrl(), shadowOf(Device.app()).getNextStartedActivity().getDataString());

		back(review);
		// The first back steps the web view back once and keeps the screen open.
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals(url, web.getUrl());
		assertFalse(review.isFinishing());
		back(review);
		// With no history left, the back down and this up together finish the review screen.
		review.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(review.isFinishing());
	}

	private static SharedPreferences prefs() {
		// The same private preferences file the app stores its rating and help flags in.
		return Device.app().getSharedPreferences("sneeze_preference", Context.MODE_PRIVATE);
	}

	/** Opens the settings menu from the header of a screen, then one of its entries. */
	private static Activity settingsMenu(Activity screen, int entry) {
		// The settings item is the last child of the header's action items.
		ViewGroup items = (ViewGroup) screen.findViewById(Ids.titleBar).findViewById(com.telmero.R.id.actionItems);
		items.getChildAt(items.getChildCount() - 1).performClick();
		Activity menu = Device.next();
		assertEquals(SettingsMainMenu.class, menu.getClass());
		menu.findViewById(entry).performClick();
		return Device.next();
	}

	private static Activity statisticsMenu() {
		Activity home = Device.start(com.brasato.sneeze.lite.BootStrap.class);
		home.findViewById(Ids.statisticsButton).performClick();
		Activity menu = Device.next();
		assertEquals(StatisticsMenu.class, menu.getClass());
		return menu;
	}

	/** Leaves the home screen by pressing back twice; returns the screen that opens, or null. */
	private static Activity exit(Activity home) {
		// After the second back press, the home screen must be finishing. Device.next then yields
		// whatever screen leaving it opened.
		back(home);
		back(home);
		assertTrue(home.isFinishing());
		return Device.next();
	}

	private static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Idles after the key so the caller checks the state once its effects have run.
		Device.idle();
	}

	/** A fast horizontal swipe; direction -1 drags the pages to the left (next page). */
	private static void drag(View pages, int direction) {
		// The swipe starts mid-view and makes two moves of a sixth of the width. For example, at
		// 600 px wide with direction -1, it goes from x 300 to 100.
		float x = pages.getWidth() / 2f;
		float step = direction * pages.getWidth() / 6f;
		pages.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
		pages.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x + step, 10, 0));
		pages.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_MOVE, x + 2 * step, 10, 0));
		// The events are 20 ms apart, 60 ms in all, which keeps the swipe fast.
		pages.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, x + 2 * step, 10, 0));
		Device.idle();
	}

	private static int dot(Activity activity, int number) {
		// The id is looked up by name at run time. For example, number 3 finds dot3.
		int id = activity.getResources().getIdentifier("dot" + number, "id", activity.getPackageName());
		return resId(((ImageView) activity.findViewById(id)).getDrawable());
	}

	/** The buy button opened the store page of the full version, and the build is still lite. */
	private static void assertProStore() {
		Intent store = shadowOf(Device.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(StoreLinks.getSneezeProUrl(), store.getDataString());
		assertTrue(StoreLinks.isLite());
	}
}
