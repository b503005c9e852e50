package com.brasato.sneeze;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.brasato.sneeze.database.DatabaseSeeder;
import com.brasato.sneeze.database.PollenCalendarSeeder;
import com.brasato.sneeze.database.SneezeDbHelper;
import com.brasato.sneeze.marketing.Help;

import java.util.Calendar;

/**
 * Launcher of the full version: prepares the database, the first-launch date and the daily
 * reminder, shows the splash screen when it is switched on, then opens the help intro on the first
 * start or the home screen, and closes itself.
 */
public class BootStrap extends Activity
{
	/** How long the splash screen stays, in milliseconds. */
	private static final long SPLASH_MILLIS = 1500L;

	/** Set once prepareStartup has run, so a second call (lite calls it before onCreate) does nothing. */
	private boolean startupPrepared = false;

	private final Handler handler = new Handler();

	private final Runnable openNextScreen = new Runnable()
	{
		public void run()
		{
			// The help intro is shown until Help stores display_help_intro=false.
			boolean showHelp = getSharedPreferences("sneeze_preference", MODE_PRIVATE).getBoolean("display_help_intro", true);
			startActivity(new Intent(getBaseContext(), showHelp ? Help.class : StartActivity.class));
			finish();
		}
	};

	/**
	 * Start-up work that needs no views, so it may run before onCreate: creates both table sets of
	 * sneeze.db, seeds the categories and, when needed, the pollen calendar, records the first
	 * launch date and arms the daily reminder. Runs once per launcher instance.
	 */
	public void prepareStartup()
	{
		if (startupPrepared)
			return;
		startupPrepared = true;

		Context context = getApplicationContext();
		SharedPreferences prefs = context.getSharedPreferences("sneeze_preference", MODE_PRIVATE);

		// The diary tables (DBSchema); the category tables (CategorySchema) are created by the
		// CategoryStore the seeder opens on the same file.
		SneezeDbHelper dbHelper = new SneezeDbHelper(context);
		dbHelper.open();
		dbHelper.createTables();
		dbHelper.close();

		DatabaseSeeder.seed(context);

		// isSeedingNeeded returns true when the calendar of the preference country still
		// needs seeding.
		if (PollenCalendarSeeder.isSeedingNeeded(context))
			PollenCalendarSeeder.populateDatabase(context);

		if (!prefs.contains("date_firstlaunch"))
		{
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong("date_firstlaunch", System.currentTimeMillis());
			editor.commit();
		}

		if (prefs.getBoolean("pref_daily_reminder", true))
			armDailyReminder(context);
	}

	/**
	 * Arms the reminder alarm for the next 20:00 with the same pending intent that
	 * ReminderBroadcastReceiver re-arms, so an alarm already set is replaced, not doubled.
	 */
	private static void armDailyReminder(Context context)
	{
		Calendar reminderTime = Calendar.getInstance();
		reminderTime.set(Calendar.HOUR_OF_DAY, 20);
		reminderTime.set(Calendar.MINUTE, 0);
		reminderTime.set(Calendar.SECOND, 0);
		reminderTime.set(Calendar.MILLISECOND, 0);
		if (!reminderTime.after(Calendar.getInstance()))
			reminderTime.add(Calendar.DAY_OF_YEAR, 1);

		Intent reminderIntent = new Intent(StoreLinks.isLite() ? "com.brasato.snooze.REMINDER_ALARM_INTENT_LITE" : "com.brasato.snooze.REMINDER_ALARM_INTENT");
		PendingIntent reminderPendingIntent = PendingIntent.getBroadcast(context, 843291212, reminderIntent, 0);

		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, reminderTime.getTimeInMillis(), reminderPendingIntent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		prepareStartup();

		if (getSharedPreferences("sneeze_preference", MODE_PRIVATE).getBoolean("pref_splashscreen", true))
		{
			setContentView(LayoutIds.splash);
			handler.postDelayed(openNextScreen, SPLASH_MILLIS);
		}
		else
		{
			openNextScreen.run();
		}
	}

	@Override
	protected void onDestroy()
	{
		// Leaving the splash screen early does not open the next screen afterwards.
		handler.removeCallbacks(openNextScreen);
		super.onDestroy();
	}
}
