/*
 * Stand-in for the Downjoy SDK's helper that reads what its sign-in stored.
 */
package com.downjoy.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Util
{
    private static final String PREFS_NAME = "downjoy";

    public static String getFromSharedPreferences(String key, Context context)
    {
        return prefs(context).getString(key, "");
    }

    public static SharedPreferences prefs(Context context)
    {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
