/*
 * Stand-in for the Weibo SDK's sign-in, an OAuth web page that is not rebuilt here: authorize signs in
 * the local account of the in-process Weibo service (api.WeiboServer) at once and answers onComplete
 * with a fresh access_token, expires_in (seconds) and uid.
 */
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;

import com.weibo.sdk.android.api.WeiboServer;

public class Weibo
{
    private static final long EXPIRES_IN = 7 * 24 * 3600;

    private static Weibo instance;

    /**
     * This stub ignores appKey and redirectUrl; the SDK keeps them for its sign-in page.
     */
    public static synchronized Weibo getInstance(String appKey, String redirectUrl)
    {
        if (instance == null)
            instance = new Weibo();
        return instance;
    }

    public void authorize(Context context, WeiboAuthListener listener)
    {
        Bundle values = new Bundle();
        values.putString("access_token", WeiboServer.issueToken(EXPIRES_IN));
        values.putString("expires_in", String.valueOf(EXPIRES_IN));
        values.putString("uid", String.valueOf(WeiboServer.ACCOUNT_UID));
        listener.onComplete(values);
    }
}
