/*
 * Stand-in for the Weibo SDK's error from its sign-in page.
 */
package com.weibo.sdk.android;

public class WeiboDialogError extends Exception
{
}
