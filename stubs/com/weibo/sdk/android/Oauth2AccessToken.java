/*
 * Stand-in for the Weibo SDK's access token: valid while the token is not empty and has not expired.
 */
package com.weibo.sdk.android;

import android.text.TextUtils;

public class Oauth2AccessToken
{
    private String token = "";
    private long expiresTime;

    public Oauth2AccessToken()
    {
    }

    /** expiresIn: seconds from now. */
    public Oauth2AccessToken(String token, String expiresIn)
    {
        this.token = token;
        expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public boolean isSessionValid()
    {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public long getExpiresTime()
    {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime)
    {
        this.expiresTime = expiresTime;
    }
}
