/*
 * Short-lived service that, on each start, picks one of two fixed notifications from the intent
 * action, posts it through the shared Notifier, and then stops itself.
 */
package com.renrotec.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class NotificationService extends Service {
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
 
	@Override
	public void onStart(Intent intent, int startId) {
		String action = intent.getAction();
		Log.d("Alarmer", "onStart action = " + action);
		
		// Notifier reads its stored context in notify, so it is given one on every start before
		// posting.
		Notifier.getInstance().init(getApplicationContext());
		// Any other action posts nothing; distinct ids 1 and 2 let both notices show at once
		// instead of one replacing the other.
		if(action.equals("Tili")) {
			Notifier.getInstance().notify(1, "掌上名将", "你的体力满了");
		} else if(action.equals("Junling")) {
			Notifier.getInstance().notify(2, "掌上名将", "你的军令满了");
		}
		
		this.stopSelf();
	}
}
