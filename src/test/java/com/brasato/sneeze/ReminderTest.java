/*
 * Checks the daily reminder through the alarm it schedules: each test starts a build through
 * Device, then reads or fires alarms on the AlarmManager shadow, sends broadcasts, and looks at
 * posted notifications and preferences. Alarm times are compared with today's local clock by day
 * of year, hour, minute and second, so the expected first day depends on whether the test runs
 * before or after 20:00.
 */
package com.brasato.sneeze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brasato.sneeze.database.PollenEntry;
import com.brasato.sneeze.database.SneezeDbHelper;
import com.brasato.sneeze.database.WeatherEntryStore;
import com.brasato.sneeze.lite.StartApplication;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The daily reminder (issue 3, job 7): the alarm armed at start, the receiver it fires, and the lite
 * migrate receiver that switches it off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class ReminderTest {

	@Test
	public void alarmPostsTheReminderUnlessTodayHasAnEntryAndArmsTheNextDay() {
		start(BootStrap.class);
		ShadowAlarmManager.ScheduledAlarm armed = alarms().peekNextScheduledAlarm();
		// Before 20:00 the first alarm is expected today at 20:00, and from 20:00 on it is
		// expected tomorrow.
		assertAt(armed.triggerAtTime, 20, !now().before(at(20)) ? 1 : 0);

		// Firing runs the receiver; idle lets its work finish before the notifications are read.
		alarms().fireAlarm(armed);
		Device.idle();
		List<Notification> posted = notifications().getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("You have not added today's diary entry yet", posted.get(0).tickerText.toString());
		assertEquals("Hay Fever Diary", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// After a firing the next alarm is tomorrow at 20:00, whatever the time now.
		assertAt(alarms().peekNextScheduledAlarm().triggerAtTime, 20, 1);

		// With an entry of today the alarm posts nothing but still arms the next one.
		((NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		PollenEntry entry = new PollenEntry();
		entry.setWeatherCondition("SUNNY");
		entry.setTimestamp(System.currentTimeMillis());
		SneezeDbHelper db = new SneezeDbHelper(Device.app());
		db.open();
		WeatherEntryStore.saveEntry(db, entry);
		db.close();
		alarms().fireAlarm(alarms().peekNextScheduledAlarm());
		Device.idle();
		assertTrue(notifications().getAllNotifications().isEmpty());
		assertAt(alarms().peekNextScheduledAlarm().triggerAtTime, 20, 1);
	}

	@Test
	public void reminderSwitchedOffPostsAndArmsNothing() {
		// Switched off before the start, so the start arms nothing.
		Device.app().getSharedPreferences("sneeze_preference", 0).edit().putBoolean("pref_daily_reminder", false).commit();
		start(BootStrap.class);
		assertTrue(alarms().getScheduledAlarms().isEmpty());

		// The receiver's action, sent by hand, must still post nothing and arm nothing.
		Device.app().sendBroadcast(new Intent("com.brasato.snooze.REMINDER_ALARM_INTENT"));
		Device.idle();
		assertTrue(notifications().getAllNotifications().isEmpty());
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}

	@Test
	@Config(application = StartApplication.class)
	public void liteMigrateSwitchesTheReminderOffAndCancelsItsAlarm() {
		start(com.brasato.sneeze.lite.BootStrap.class);
		// The lite build arms its alarm with its own action.
		assertEquals("com.brasato.snooze.REMINDER_ALARM_INTENT_LITE",
				shadowOf(alarms().peekNextScheduledAlarm().operation).getSavedIntent().getAction());

		Device.app().sendBroadcast(new Intent("com.brasato.sneeze.lite.MIGRATE"));
		Device.idle();
		assertFalse(Device.app().getSharedPreferences("sneeze_preference", 0).getBoolean("pref_daily_reminder", true));
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}

	private static void start(Class<? extends android.app.Activity> launcher) {
		// Any launcher other than the full BootStrap counts as lite.
		StoreLinks.setLite(launcher != BootStrap.class);
		Device.locate("Unter den Linden 1, 10117 Berlin", "Germany", 52.517, 13.389);
		Device.start(launcher);
	}

	private static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) Device.app().getSystemService(Context.ALARM_SERVICE));
	}

	private static ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private static Calendar now() {
		return Calendar.getInstance();
	}

	/**
	 * Today at the given hour with minutes, seconds and milliseconds set to zero.
	 */
	private static Calendar at(int hour) {
		Calendar time = now();
		time.set(Calendar.HOUR_OF_DAY, hour);
		time.set(Calendar.MINUTE, 0);
		time.set(Calendar.SECOND, 0);
		time.set(Calendar.MILLISECOND, 0);
		return time;
	}

	/** The alarm time is the given hour (whole) of today plus the given days. */
	private static void assertAt(long millis, int hour, int days) {
		Calendar expected = at(hour);
		expected.add(Calendar.DAY_OF_YEAR, days);
		Calendar actual = now();
		actual.setTimeInMillis(millis);
		// Only the day of year is compared, not the year, so an alarm on 1 January after a firing
		// on 31 December still matches: both give day 1.
		assertEquals(expected.get(Calendar.DAY_OF_YEAR), actual.get(Calendar.DAY_OF_YEAR));
		assertEquals(hour, actual.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, actual.get(Calendar.MINUTE));
		assertEquals(0, actual.get(Calendar.SECOND));
	}
}
