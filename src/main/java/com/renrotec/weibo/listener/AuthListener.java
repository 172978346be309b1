/*
 * Receives the outcome of Weibo sign-in. On success it stores the token and uid in WeiboHelper and
 * on disk, then runs the waiting call or fetches the screen name. Cancel and failures are reported
 * to the Unity object Root.
 */
package com.renrotec.weibo.listener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;

import com.renrotec.weibo.WeiboHelper;
import com.renrotec.weibo.keep.AccessTokenKeeper;
import com.unity3d.player.UnityPlayer;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

public class AuthListener implements WeiboAuthListener {
	
	private static final String TAG = "AuthListener";
	private Context mContext;
	private Runnable mRunnable;
	
	public AuthListener(Context context) {
		mContext = context;
	}
	
	public AuthListener(Context context, Runnable r) {
		this.mContext = context;
		this.mRunnable = r;
	}

	@Override
	public void onCancel() {
		Log.d(TAG, "onCancel");
		
		UnityPlayer.UnitySendMessage("Root", "OnBindSNSDidCancel", "");
	}

	@Override
	public void onComplete(Bundle values) {
		Log.d(TAG, "onComplete: values = " + values.toString());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		WeiboHelper.getInstance().setAccessToken(token, expires_in);
		
		// If the bundle has no uid or it is not a number, uid stays 0, and 0 is then set and
		// saved.
		long uid = 0;
		try {
			uid = Long.parseLong(values.getString("uid"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		WeiboHelper.getInstance().setUid(uid);
		
		// Token and uid are saved only when the new session is valid; otherwise nothing further
		// happens and Unity gets no message.
		if (WeiboHelper.getInstance().getAccessToken().isSessionValid()) {
			
			//保存
			AccessTokenKeeper.keepAccessToken(mContext, WeiboHelper.getInstance().getAccessToken());
			AccessTokenKeeper.keepUid(mContext, uid);
			
			// With no waiting Runnable (plain auth()), success leads to a profile lookup whose
			// listener reports the name to Unity. Otherwise, the deferred follow, lookup or post
			// now runs.
			if (mRunnable == null) {
				WeiboHelper.getInstance().getScreenName();
			} else {
				((Activity)mContext).runOnUiThread(mRunnable);
			}
		}
	}

	@Override
	public void onError(WeiboDialogError e) {
		Log.d(TAG, "onError");
		e.printStackTrace();
		
		UnityPlayer.UnitySendMessage("Root", "OnBindSNSError", "");
	}

	@Override
	public void onWeiboException(WeiboException e) {
		Log.d(TAG, "onWeiboException");
		e.printStackTrace();
		
		UnityPlayer.UnitySendMessage("Root", "OnBindSNSError", "");
	}
}
