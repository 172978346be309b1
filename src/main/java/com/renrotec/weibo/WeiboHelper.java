/*
 * Lazily created singleton that wraps Weibo sign-in and three API calls: follow a user, fetch the
 * stored user's profile, and post a status. Call setContext with an Activity and then init before
 * any other method, because init reads the saved token and uid through that context and each call
 * casts it to Activity to reach the UI thread. Each API call is packed into a Runnable. If the
 * session is not valid, sign-in runs first and AuthListener runs the Runnable after it succeeds;
 * otherwise the Runnable runs on the UI thread at once.
 */
package com.renrotec.weibo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.renrotec.weibo.keep.AccessTokenKeeper;
import com.renrotec.weibo.listener.AuthListener;
import com.renrotec.weibo.listener.CreateFriendshipListener;
import com.renrotec.weibo.listener.GetScreenNameListener;
import com.renrotec.weibo.listener.UpdateStatusListener;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.api.FriendshipsAPI;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.api.UsersAPI;
import com.weibo.sdk.android.net.RequestListener;

public class WeiboHelper {
	
	private static final String TAG = "WeiboHelper";
	
	private static WeiboHelper instance = null;
	
	private Context context;
	private Weibo weibo;
	private Oauth2AccessToken accessToken;
	
	/**
	 * Id of the signed-in user, read from storage in init and replaced by AuthListener after
	 * sign-in; getScreenName looks up this id.
	 */
	private long uid;
	
	public static WeiboHelper getInstance() {
		if (instance == null)
			instance = new WeiboHelper();
		return instance;
	}
	
	public void auth() {
		auth(new AuthListener(context));
	}
	
	public void auth(final WeiboAuthListener weiboAuthListener) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				weibo.authorize(context, weiboAuthListener);
			}
		};
		((Activity)context).runOnUiThread(r);
	}
	
	/**
	 * Validity is checked now, but the Runnable reads the accessToken field only when it runs, so
	 * after a sign-in it uses the new token.
	 */
	private void checkSessionValidAndRun(Runnable r) {
		if (instance.isInvalid()) {
			instance.auth(new AuthListener(instance.context, r));
		} else
			((Activity)context).runOnUiThread(r);
	}
	
	public void clearAccessToken() {
		Log.d(TAG, "clearAccessToken");
		AccessTokenKeeper.clear(instance.context);
		// Replaces the token with an empty object rather than null, so isInvalid can still be
		// called on it and later calls go through sign-in.
		accessToken = new Oauth2AccessToken();
	}
	
	public void follow(final long uid, final String screenName) {
		follow(uid, screenName, new CreateFriendshipListener());
	}
	
	public void follow(final long uid, final String screenName, final RequestListener listener) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				FriendshipsAPI friendshipsAPI = new FriendshipsAPI(accessToken);
				friendshipsAPI.create(uid, screenName, listener);
			}
		};
		checkSessionValidAndRun(r);
	}
	
	public Oauth2AccessToken getAccessToken() {
		return accessToken;
	}
	
	public void getScreenName() {
		getScreenName(new GetScreenNameListener());
	}
	
	public void getScreenName(final RequestListener listener) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				UsersAPI usersAPI = new UsersAPI(accessToken);
				usersAPI.show(uid, listener);
			}
		};
		checkSessionValidAndRun(r);
	}
	
	/**
	 * Needs the context set first, since both stored values are read through it.
	 */
	public void init(String appKey, String appRedirectURI) {
		weibo = Weibo.getInstance(appKey, appRedirectURI);
		accessToken = AccessTokenKeeper.readAccessToken(context);
		
		uid = AccessTokenKeeper.readUid(context);
	}
	
	private boolean isInvalid() {
		return !accessToken.isSessionValid();
	}
	
	public void post(String text) {
		post(text, new UpdateStatusListener());
	}
	
	public void post(final String text, final RequestListener listener) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				StatusesAPI statusesAPI = new StatusesAPI(accessToken);
				statusesAPI.update(text, null, null, listener);
			}
		};
		checkSessionValidAndRun(r);
	}
	
	public void setAccessToken(String token, String expires_in) {
		accessToken = new Oauth2AccessToken(token, expires_in);
	}
	
	public void setContext(Context context) {
		this.context = context;
	}
	
	public void setUid(long uid) {
		this.uid = uid;
	}

}
