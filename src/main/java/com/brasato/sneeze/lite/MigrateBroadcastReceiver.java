package com.brasato.sneeze.lite;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Turns off the daily reminder and cancels its pending alarm.
 */
public class MigrateBroadcastReceiver extends BroadcastReceiver 
{

	
	public MigrateBroadcastReceiver()
	{
		super();
	}
	
	@Override
	public void onReceive(final Context context, Intent intent) 
	{
		SharedPreferences preferences = context.getSharedPreferences("sneeze_preference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// The reminder preference is switched off before the alarm is cancelled, so the stored
		// setting is already off at that point.
		editor.putBoolean("pref_daily_reminder", false);
		// commit writes synchronously, so the flag is stored by the time onReceive returns.
		editor.commit();
		
		// Cancel the alarm for the reminder if it is running
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// Request code and target intent must match those used when the reminder alarm was
		// scheduled (the lite action), or cancel finds no matching PendingIntent.
		PendingIntent sender = PendingIntent.getBroadcast(context, 843291212, new Intent("com.brasato.snooze.REMINDER_ALARM_INTENT_LITE"), PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(sender);
	}
}
