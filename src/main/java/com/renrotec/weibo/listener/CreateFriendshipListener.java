/*
 * Result handler for follow requests that only logs: the response on success, or the stack trace
 * on an API or network error. Nothing is sent to Unity.
 */
package com.renrotec.weibo.listener;

import android.util.Log;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

public class CreateFriendshipListener implements RequestListener {
	
	private static final String TAG = "CreateFriendshipListener";
	
	@Override
	public void onComplete(String response) {
		Log.d(TAG, "onComplete: response = " + response);
	}

	@Override
	public void onError(WeiboException e) {
		Log.d(TAG, "onError");
		e.printStackTrace();
	}

	@Override
	public void onIOException(IOException e) {
		Log.d(TAG, "onIOException");
		e.printStackTrace();
	}
	
}
