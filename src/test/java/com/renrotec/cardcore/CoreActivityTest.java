/*
 * Drives the game's screen through Launch and checks what it does for the player. The launcher
 * hands its extras to CardActiviy and finishes, the game window is full screen, the home shortcut
 * is requested once, and Back asks before leaving. CoreActivity's static helpers open pages, read
 * the device id and show the loading box. Results are read from Robolectric's shadows and the
 * shared log, not from the screen.
 */
package com.renrotec.cardcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.renrotec.Launch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class CoreActivityTest {

    @Test
    public void launcherForwardsToCardActiviyWithTheExtrasAndFinishes() throws Exception {
        Bundle extras = new Bundle();
        // A marker extra that must reach CardActiviy unchanged, which shows that the launcher
        // copies its extras onto the intent it starts.
        extras.putString("from", "push");
        Activity launcher = Launch.launcher(extras);

        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(CardActiviy.class.getName(), next.getComponent().getClassName());
        assertEquals("push", next.getStringExtra("from"));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void gameScreenIsFullScreenAndShowsTheUnityPlayer() throws Exception {
        Activity game = Launch.start();

        assertTrue(game instanceof CardActiviy);
        int flags = game.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The stub player calls onSurfaceCreated once, from init, so a single MTTEST entry means
        // the player was set up once.
        assertEquals(Collections.singletonList("onSurfaceCreated"), Launch.logged("MTTEST"));
    }

    @Test
    public void shortcutIsAskedForOnTheFirstStartOnly() throws Exception {
        // Both starts share the app's stored state, so the second one sees that the shortcut was
        // already asked for.
        Launch.start();
        Launch.start();

        List<Intent> shortcuts = new ArrayList<>();
        // Shortcut requests are broadcasts with the launcher's INSTALL_SHORTCUT action; other
        // broadcasts are skipped.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction()))
                shortcuts.add(i);
        assertEquals(1, shortcuts.size());
        assertEquals("Card Game", shortcuts.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource icon =
                shortcuts.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals("com.renrotec.cardcore:drawable/icon", icon.resourceName);
    }

    @Test
    public void backKeyAsksInTheSetLanguageAndConfirmOpensTheForumAndFinishes() throws Exception {
        Activity game = Launch.start();
        // The language is set after the activity exists, so the dialog's texts must be chosen when
        // Back is pressed.
        Text.setLanguageKorea();

        // A key up without its key down opens nothing
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AlertDialog dialog = pressBack(game);
        assertEquals("게임을 종료 하시겠습니까？", shadowOf(dialog).getMessage());
        assertEquals("취소", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // A dialog button click reaches its listener through a posted message, so the main looper
        // must run before finishing can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());

        dialog = pressBack(game);
        assertEquals("확인", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent forum = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, forum.getAction());
        assertEquals("http://sq.d.cn/bbs/topic/list_all_9054.html?djca=2", forum.getDataString());
        assertTrue(game.isFinishing());
    }

    /**
     * A full press is a key down, then a key up. If no new dialog opened, this gives the previous
     * one.
     */
    private static AlertDialog pressBack(Activity game) {
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void myShowWebViewOpensTheUrl() throws Exception {
        Activity game = Launch.start();

        // Called without an activity, yet the VIEW intent is started from the running game, since
        // the check below reads it from the game's shadow.
        CoreActivity.myShowWebView("http://localhost/news");

        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://localhost/news", page.getDataString());
    }

    @Test
    public void myGetIMEIGivesTheDeviceIdOrEmptyWhenTheLookupThrows() throws Exception {
        Activity game = Launch.start();
        ShadowTelephonyManager phone =
                shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setDeviceId("356938035643809");
        assertEquals("356938035643809", CoreActivity.myGetIMEI());

        // Without READ_PHONE_STATE the shadow's getDeviceId throws SecurityException, which
        // myGetIMEI turns into an empty string.
        phone.setReadPhoneStatePermission(false);
        assertEquals("", CoreActivity.myGetIMEI());
    }

    @Test
    public void loadingShowsAndHides() throws Exception {
        Activity game = Launch.start();

        Loading.show(game, "tips");
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        Loading.hide();
        assertFalse(box.isShowing());

        Loading.show(game);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Loading.hide();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
