/*
 * Lazily created singleton that posts status-bar notifications. init must run before notify, since
 * notify uses the stored context to reach the notification manager, the app icon and the package
 * name.
 */
package com.renrotec.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

public class Notifier {
	
	private static Notifier instance;
	
	private Context context;
	
	public static Notifier getInstance() {
		if (instance == null)
			instance = new Notifier();
		return instance;
	}
	
	public void init(Context c) {
		setContext(c);
	}
	
	public void notify(int id, String title, String content) {
		try {
    		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    		
    		Notification n = new Notification();
    		n.defaults = Notification.DEFAULT_SOUND;
    		n.flags |= Notification.FLAG_AUTO_CANCEL;
    		n.when = System.currentTimeMillis();
    		n.tickerText = title;
    		
    		ApplicationInfo appInfo = context.getApplicationInfo();
    		n.icon = appInfo.icon;
    		
    		// The target activity is found by name, as the package name plus a fixed suffix, and
    		// is loaded through the class loader. If that class is absent, the exception is caught
    		// and printed, and no notification is posted.
    		String mainActName = context.getPackageName() + ".CardActiviy";
    		Intent i = new Intent(context, context.getClassLoader().loadClass(mainActName));
    		// The notification id doubles as the request code, so each id gets its own pending
    		// intent. FLAG_CANCEL_CURRENT replaces an older one for the same id.
    		PendingIntent contentIntent = PendingIntent.getActivity(context, id, i, PendingIntent.FLAG_CANCEL_CURRENT);
    		n.setLatestEventInfo(context, title, content, contentIntent);
    		
    		nm.notify(id, n);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	}
	
	private void setContext(Context context) {
		// Keeps the application context instead of the caller's, so the singleton outlives no
		// service or activity.
		this.context = context.getApplicationContext();
	}
	
	
}
