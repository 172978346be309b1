/*
 * Schedules one wake-up alarm per action, which later starts NotificationService with that action;
 * init stores the context that every setAlarm call uses.
 */
package com.renrotec.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Reminders for the game's scripts. When an alarm fires, NotificationService posts the notification
 * for its action ("Tili": stamina full; "Junling": orders full). init must run first.
 */
public class Alarmer {
	
	private static Context context;
	
	public static void init(Context c) {
		// Keeps the application context, so no activity is held.
		context = c.getApplicationContext();
	}
	
	/**
	 * An alarm set again for the same action replaces the earlier one, because the pending intents
	 * are equal.
	 */
	public static void setAlarm(String action, int seconds) {
		Intent intent = new Intent(context, NotificationService.class);
		intent.setAction(action);
		// Only the action differs between these intents, so each action keeps its own alarm and
		// "Tili" never replaces "Junling".
		PendingIntent operation = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// The L suffix makes the sum a long, so 3,000,000 seconds gives 3,000,000,000 ms instead
		// of overflowing the int range.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + seconds * 1000L, operation);
	}
}
