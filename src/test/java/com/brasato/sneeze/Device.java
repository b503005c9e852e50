package com.brasato.sneeze;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasato.sneeze.marketing.Help;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import weatherstub.WeatherStubServer;

/**
 * Test support: the device the program runs on (weather service, location fix, geocoder answer) and
 * a user who starts it from the launcher and looks at the screens.
 */
public final class Device {

	/** The thread the program's background tasks run on, so that a test can wait for them. */
	private static final ExecutorService background = Executors.newSingleThreadExecutor();

	private Device() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The weather stand-in runs and the device has a fix in the given place. */
	public static void locate(String addressLine, String country, double latitude, double longitude) {
		WeatherStubServer.start();
		ShadowPausedAsyncTask.overrideExecutor(background);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		LocationManager locations = (LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		Address address = new Address(Locale.getDefault());
		address.setAddressLine(0, addressLine);
		address.setCountryName(country);
		DeviceGeocoder.answer = Collections.singletonList(address);
	}

	/** Lets the main thread and the background tasks run their queued and delayed work. */
	public static void idle() {
		for (int round = 0; round < 3; round++) {
			ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
			try {
				background.submit(new Runnable() {
					public void run() {
					}
				}).get();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		ShadowLooper.idleMainLooper();
	}

	/** Starts the activity that the last screen started, or null. */
	public static Activity next() {
		Intent intent = shadowOf(app()).getNextStartedActivity();
		if (intent == null || intent.getComponent() == null) {
			return null;
		}
		return open(intent);
	}

	@SuppressWarnings("unchecked")
	public static Activity open(Intent intent) {
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Starts the launcher as the home screen of a device does and follows it to the screen it opens;
	 * the help intro of the first start is left by its start button.
	 */
	public static Activity start(Class<? extends Activity> launcher) {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app(), launcher);
		Activity screen = open(main);
		for (Activity next = next(); next != null; next = next()) {
			screen = next;
			if (screen instanceof Help) {
				screen.findViewById(Ids.start_button).performClick();
			}
		}
		return screen;
	}

	/** The texts a user sees on the screen, in layout order. */
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** Writes a PNG of the screen (needs the native graphics mode). */
	public static void screenshot(Activity activity, File file) throws IOException {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The number that the query of the diary database gives, its ? bound to the values in turn. */
	public static int count(String sql, Object... values) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("sneeze.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		SQLiteStatement query = db.compileStatement(sql);
		for (int i = 0; i < values.length; i++) {
			DatabaseUtils.bindObjectToProgram(query, i + 1, values[i]);
		}
		int value = (int) query.simpleQueryForLong();
		query.close();
		db.close();
		return value;
	}
}
