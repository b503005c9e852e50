/*
 * Runs the daily reminder when the reminder preference is on. It reads the latest stored entry and
 * posts a notification if that entry is not from today. It then sets a wake-up alarm for 20:00 the
 * next day, so the cycle repeats. The lite flag in preferences picks both the notification title
 * and the alarm's broadcast action. With the preference off, neither the notification nor the next
 * alarm is set, so the chain of alarms ends there.
 */
package com.brasato.sneeze;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.telmero.tools.DateUtils;
import com.brasato.sneeze.database.PollenEntry;
import com.brasato.sneeze.database.SneezeDbHelper;
import com.brasato.sneeze.database.WeatherEntryStore;

import java.util.Calendar;

public class ReminderBroadcastReceiver extends BroadcastReceiver
{
	/**
	 * Read from preferences at the start of each onReceive and used only for that call's title and
	 * alarm choice.
	 */
	private boolean liteVersion = false;
	
	//if there is no entry for the current day send a notifiction - if there is one then create the new alarm
	//schedule next notification
	@Override
	public void onReceive(Context context, Intent intent)
	{
		SharedPreferences prefs = context.getSharedPreferences("sneeze_preference", Context.MODE_PRIVATE);
		// Defaults to true, so a missing preference keeps reminders running.
		boolean isDailyReminderEnabled = prefs.getBoolean("pref_daily_reminder", true);
		liteVersion = prefs.getBoolean("pref_is_lite", false);

		if(isDailyReminderEnabled)
	    {
	    	boolean entryCreatedToday = false;
	    	SneezeDbHelper dbhelper = new SneezeDbHelper(context);
	    	dbhelper.open();
	    	dbhelper.createTables();
	    	PollenEntry pollenEntry = WeatherEntryStore.getLatestEntry(dbhelper);
	    	dbhelper.close();
	    	
			// A timestamp of 0 or less counts as no entry, which leaves entryCreatedToday false
			// and so posts the notification.
			if(pollenEntry.getTimestamp() > 0L)
			{
				Calendar entryTimestamp = Calendar.getInstance();
				entryTimestamp.setTimeInMillis(pollenEntry.getTimestamp());

		        if(DateUtils.isSameDay(Calendar.getInstance(), entryTimestamp))			    
		        	entryCreatedToday = true;
			}
			
	    	if(!entryCreatedToday)
	    	{
	    		//display notification
				NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		        int icon = Drawables.notificationIcon;
		        CharSequence tickerText = context.getResources().getString(Strings.reminderText);	        
		        
		        // Tapping the notification opens BootStrap with the extra notification set to
		        // true.
		        Intent notificationIntent = new Intent(context, BootStrap.class);		        
		        notificationIntent.putExtra("notification", true);
		         
		        PendingIntent contentIntent = PendingIntent.getActivity(context, 588265914, notificationIntent, 0);
		        
		        Notification notification = new Notification(icon, tickerText, System.currentTimeMillis());
		        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		        // Auto-cancel removes the notification once it is tapped.
		        notification.flags |= Notification.FLAG_AUTO_CANCEL;
	
		        String title = context.getResources().getString(Strings.appName);
		        String liteTitle = context.getResources().getString(Strings.appNameLite);
		        
		        notification.setLatestEventInfo(context, liteVersion ? liteTitle : title, tickerText, contentIntent);
		        notificationManager.notify(399224524, notification);
	    	}

	        //schedule another reminder
	        Calendar nextReminderTime = Calendar.getInstance();                   
	        // The hour is fixed before a day is added, so the result does not depend on when this
	        // broadcast arrived. For example, a broadcast at 20:00:05 or at 08:30 on one day both
	        // give 20:00:00 on the following day.
	        nextReminderTime.set(Calendar.HOUR_OF_DAY, 20);
	        nextReminderTime.set(Calendar.MINUTE, 0);
	        nextReminderTime.set(Calendar.SECOND, 0);
	        nextReminderTime.set(Calendar.MILLISECOND, 0);
	        nextReminderTime.add(Calendar.DAY_OF_YEAR, 1);
	        
	        Intent reminderIntent = new Intent("com.brasato.snooze.REMINDER_ALARM_INTENT");
			// Only the action differs between builds: the lite flag selects the _LITE action, and
			// otherwise reminderIntent is used.
			PendingIntent reminderPendingIntent = PendingIntent.getBroadcast(context, 843291212, liteVersion ? new Intent("com.brasato.snooze.REMINDER_ALARM_INTENT_LITE") : reminderIntent, 0);
	
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// RTC_WAKEUP wakes the device at that wall-clock time. set schedules a single alarm,
			// so each receive must schedule the next one.
			alarmManager.set(AlarmManager.RTC_WAKEUP, nextReminderTime.getTimeInMillis(), reminderPendingIntent);
	    }
		
	}
}
