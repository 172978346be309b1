/*
 * Stand-in for the Weibo SDK's error from its API.
 */
package com.weibo.sdk.android;

public class WeiboException extends Exception
{
    public WeiboException(String message)
    {
        super(message);
    }
}
