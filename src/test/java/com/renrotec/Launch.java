/*
 * Runs the app inside Robolectric the way a device would. launcher resolves the manifest's
 * launcher intent, and start follows it to the activity the launcher starts next; both build their
 * activity through its full setup, from create to resume. logged reads back what the app and the
 * stubs wrote to the shared log, and the tests use it to see what the game was told.
 */
package com.renrotec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start under Robolectric, Android's host here: `mvn -q test -Dtest=Launch` starts the
 * manifest's launcher intent as Android would, then the activity that it started, and prints which
 * activity is on screen and the log. The tests start the app through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** Starts the launcher activity from the manifest's launcher intent, with these extras. */
    public static Activity launcher(Bundle extras) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The package manager gives null here when the manifest declares no launcher activity, and
        // the later getComponent call then throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (extras != null)
            intent.putExtras(extras);
        return startActivity(intent);
    }

    /** Starts the app as its user would, and gives the activity on screen. */
    public static Activity start() throws Exception {
        // If the launcher starts nothing, getNextStartedActivity gives null and startActivity
        // throws.
        return startActivity(shadowOf(launcher(null)).getNextStartedActivity());
    }

    private static Activity startActivity(Intent intent) throws Exception {
        // The intent must name its component; asSubclass throws ClassCastException when that class
        // is not an Activity.
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The log's messages under this tag; under "Unity", what the game heard, as object.method(argument). */
    public static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        // An unknown tag gives an empty list; messages keep the order in which they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    @Test
    public void launch() throws Exception {
        Activity onScreen = start();
        ViewGroup content = onScreen.findViewById(android.R.id.content);
        System.out.println("On screen: " + onScreen.getClass().getName() + ", showing "
                + content.getChildAt(0).getClass().getName() + " from its Unity player");
        System.out.println("Log:");
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            System.out.println("  " + item.tag + ": " + item.msg);
    }
}
