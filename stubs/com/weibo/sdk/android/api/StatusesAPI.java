/*
 * Stand-in for the Weibo SDK's statuses API, answered by the in-process WeiboServer.
 */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

public class StatusesAPI
{
    private final Oauth2AccessToken token;

    public StatusesAPI(Oauth2AccessToken token)
    {
        this.token = token;
    }

    public void update(String content, String lat, String lon, RequestListener listener)
    {
        WeiboServer.request(token, listener, () -> WeiboServer.update(content, lat, lon));
    }
}
