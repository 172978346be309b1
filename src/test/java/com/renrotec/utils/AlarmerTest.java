/*
 * Checks the reminder path from Alarmer through AlarmManager to NotificationService and the
 * notification it posts. It reads the scheduled alarm back from Robolectric and starts the service
 * with its saved intent, as Android would when the alarm fires.
 */
package com.renrotec.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.renrotec.Launch;
import com.renrotec.cardcore.CardActiviy;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowNotificationManager notifications;

    @Before
    public void start() throws Exception {
        // The tests never call Alarmer.init, so starting the app is what readies Alarmer.
        Launch.start();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Sets the reminder as the game does, then fires its alarm as Android would. */
    private List<ScheduledAlarm> setAndFire(String action) {
        Alarmer.setAlarm(action, 60);
        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        // The newest alarm is last in the list, so this is the one just set.
        Intent saved = shadowOf(alarms.get(alarms.size() - 1).operation).getSavedIntent();
        // Fails unless the manifest declares a service that matches the saved intent, which a real
        // alarm needs in order to start it.
        assertNotNull(app.getPackageManager().resolveService(saved, 0));
        Robolectric.buildService(NotificationService.class, saved).create().startCommand(0, 1);
        return alarms;
    }

    @Test
    public void staminaReminderFiresANotificationThatOpensTheGame() throws Exception {
        // The alarm is set at 600 s here, then again at 60 s inside setAndFire; equal pending
        // intents leave only the later alarm.
        Alarmer.setAlarm("Tili", 600);
        long now = System.currentTimeMillis();
        List<ScheduledAlarm> alarms = setAndFire("Tili");

        assertEquals(1, alarms.size());
        // now is read before the 60 s alarm is set, so its trigger is about now + 60,000 ms; the
        // 5,000 ms margin covers the gap.
        assertTrue(Math.abs(alarms.get(0).triggerAtTime - (now + 60_000)) < 5_000);
        Notification n = notifications.getNotification(1);
        assertEquals("你的体力满了", shadowOf(n).getContentText());
        n.contentIntent.send();
        assertEquals(CardActiviy.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ordersReminderPostsNotificationTwoAndOtherActionsNone() {
        setAndFire("Junling");
        // Other starts the service too but posts nothing, so the count stays at one.
        setAndFire("Other");

        assertEquals(1, notifications.size());
        assertEquals("你的军令满了", shadowOf(notifications.getNotification(2)).getContentText());
    }
}
