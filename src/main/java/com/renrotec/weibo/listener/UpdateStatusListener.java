/*
 * Reports the result of posting a status to Unity's Root object: OnPost on success, OnPostError on
 * an API or network error, each with an empty argument. The response and the errors are also
 * logged.
 */
package com.renrotec.weibo.listener;

import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

public class UpdateStatusListener implements RequestListener {

	private static final String TAG = "UpdateStatusListener";

	@Override
	public void onComplete(String response) {
		Log.d(TAG, "onComplete: " + response);
		
		UnityPlayer.UnitySendMessage("Root", "OnPost", "");
	}

	@Override
	public void onError(WeiboException e) {
		Log.d(TAG, "onError");
		
		UnityPlayer.UnitySendMessage("Root", "OnPostError", "");
		
		e.printStackTrace();
	}

	@Override
	public void onIOException(IOException e) {
		Log.d(TAG, "onIOException");
		
		UnityPlayer.UnitySendMessage("Root", "OnPostError", "");
		
		e.printStackTrace();
	}

}
