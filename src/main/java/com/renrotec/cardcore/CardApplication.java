/*
 * Application subclass that adds no behavior beyond the platform's own lifecycle calls.
 */
package com.renrotec.cardcore;

import android.app.Application;

public class CardApplication extends Application
{
    public CardApplication()
    {
        super();
    }

    @Override public void onCreate()
    {
        super.onCreate();
    }
}
