/*
 * Asks the launcher, by broadcast, for a home-screen shortcut to the calling activity, and records
 * in private shared preferences that it did so, so the request goes out only on a call that finds
 * the flag unset.
 */
package com.renrotec.cardcore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class ShortCut {
    private static final String PREFS_NAME = "Prefs";
    private static final String PREFS_SHORT_CUT = "ShortCut";

	private static ShortCut instance;
	/**
	 * Set by createOnce and used by every other method; it supplies the label, icon, preferences
	 * and the shortcut's target class.
	 */
	private Activity context;

	public static ShortCut getInstance() {
		if (null == instance) {
			instance = new ShortCut();
		}
		return instance;
	}
	
	public void createOnce(Activity ctx) {		
		context = ctx;
		Log.i("ShortCut", ctx.getClass().toString());
    	// The flag is written right after the broadcast is sent; whether the launcher actually
    	// installs the shortcut is not checked.
    	if (!isShortCutCreated())
    	{
    		createShortCut();
    		setShortCutCreated();
    	}
	}
	
	public void createShortCut(){
		ApplicationInfo appInfo = context.getApplicationInfo();
		PackageManager pm = context.getPackageManager();
		String label = (String)pm.getApplicationLabel(appInfo);
		int iconId = appInfo.icon;
		
		Intent shortcutintent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		// 是否允许重复创建  
		shortcutintent.putExtra("duplicate", false);
		// 快捷方式的名称
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
		// 快捷方式的图标  
		Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(  
				context.getApplicationContext(), iconId);
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);  
		// The shortcut reopens the same class as the activity passed in, marked as a main launcher
		// entry.
		Intent intent = new Intent(context.getApplicationContext(), context.getClass());
		intent.setAction("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.LAUNCHER");
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		context.sendBroadcast(shortcutintent);
	}

	private boolean isShortCutCreated() {    
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		return settings.getBoolean(PREFS_SHORT_CUT, false);
	}

	private void setShortCutCreated() {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = settings.edit();
		ed.putBoolean(PREFS_SHORT_CUT, true);
		ed.commit();
	}
}
