/*
 * Saves and restores the Weibo sign-in in a private preferences file named "weibo", with one key
 * per value. Every call opens that file from the given context, so any of the app's contexts
 * reaches the same values.
 */
package com.renrotec.weibo.keep;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * Keeps the Weibo token and uid in one SharedPreferences file, so they last across starts. With
 * nothing kept, readAccessToken gives a token that is not valid and readUid gives 0.
 */
public class AccessTokenKeeper {
	
	private static final String PREFERENCES_NAME = "weibo";
	private static final String KEY_TOKEN = "token";
	private static final String KEY_EXPIRES_TIME = "expiresTime";
	private static final String KEY_UID = "uid";
	
	/**
	 * Stores only the token and its expiry; the uid is kept apart, through keepUid.
	 */
	public static void keepAccessToken(Context context, Oauth2AccessToken token) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(KEY_TOKEN, token.getToken());
		editor.putLong(KEY_EXPIRES_TIME, token.getExpiresTime());
		editor.commit();
	}
	
	public static Oauth2AccessToken readAccessToken(Context context) {
		SharedPreferences pref = getPreferences(context);
		Oauth2AccessToken token = new Oauth2AccessToken();
		token.setToken(pref.getString(KEY_TOKEN, ""));
		token.setExpiresTime(pref.getLong(KEY_EXPIRES_TIME, 0));
		return token;
	}
	
	public static void keepUid(Context context, long uid) {
		getPreferences(context).edit().putLong(KEY_UID, uid).commit();
	}
	
	public static long readUid(Context context) {
		return getPreferences(context).getLong(KEY_UID, 0);
	}
	
	public static void clear(Context context) {
		// Removes the token, its expiry and the uid at once, since all three share this file.
		getPreferences(context).edit().clear().commit();
	}
	
	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}
}
