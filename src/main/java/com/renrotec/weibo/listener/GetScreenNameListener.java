/*
 * Turns the user profile response into a message for Unity's Root object and reports any failure
 * as OnBindSNSError.
 */
package com.renrotec.weibo.listener;

import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetScreenNameListener implements RequestListener {
	
	private static final String TAG = "GetScreenNameListener";
	
	@Override
	public void onComplete(String response) {
		try {
			JSONObject o = new JSONObject(response);
			String screenName = o.getString("screen_name");
			String uid = o.getString("id");
			// Name and id are joined with a semicolon, so name Bob with id 123 becomes "Bob;123".
			UnityPlayer.UnitySendMessage("Root", "OnBindSNS", screenName + ";" + uid);
		} catch (JSONException e) {
			e.printStackTrace();
			UnityPlayer.UnitySendMessage("Root", "OnBindSNSError", "");
		}
	}

	@Override
	public void onError(WeiboException e) {
		Log.d(TAG, "onError");
		e.printStackTrace();
		
		UnityPlayer.UnitySendMessage("Root", "OnBindSNSError", "");
	}

	@Override
	public void onIOException(IOException e) {
		Log.d(TAG, "onIOException");
		e.printStackTrace();
		
		UnityPlayer.UnitySendMessage("Root", "OnBindSNSError", "");
	}
	
}
