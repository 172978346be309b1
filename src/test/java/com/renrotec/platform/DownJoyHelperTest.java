/*
 * Checks the Downjoy bridge against the stub SDK, which answers at once. Sign-in reaches the game
 * as Root.OnLogin, and the mid and token come back from what the stub stored. Payments become
 * Store messages, and platHelper forwards calls only once a helper exists.
 */
package com.renrotec.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.downjoy.net.Downjoy;
import com.renrotec.Launch;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownJoyHelperTest {

    private Activity game;

    @Before
    public void startAndInit() throws Exception {
        game = Launch.start();
        // Each test starts the game and makes the helper, so the dj calls below have a Downjoy
        // client to reach.
        DownJoyHelper.init(game);
        DownJoyHelper.djInitSDK("merchant", "app", "1", "key");
    }

    @Test
    public void loginTellsUnityAndStoresTheMidAndToken() {
        DownJoyHelper.djLogin();

        assertEquals(Collections.singletonList("Root.OnLogin()"), Launch.logged("Unity"));
        // This is the stub's fixed local mid. The token is a fresh random string, so only its
        // presence is checked.
        assertEquals("10001", DownJoyHelper.djGetMid());
        assertFalse(DownJoyHelper.djGetToken().isEmpty());
    }

    @Test
    public void logoutForgetsTheToken() {
        DownJoyHelper.djLogin();
        DownJoyHelper.djLogout();

        assertTrue(Launch.logged("DownJoyHelper").contains("logout ok"));
        // The stub's logout removes dj_token, and a missing key reads as the empty string.
        assertEquals("", DownJoyHelper.djGetToken());
    }

    @Test
    public void userCenterOpensForASignedInUser() {
        DownJoyHelper.djLogin();
        DownJoyHelper.djEnterUserCenter();

        assertTrue(Launch.logged("DownJoyHelper").contains("onMemberCenterBack"));
    }

    @Test
    public void payReportsUnpaidAsFailedPaidAsSucceededAndError103NotAtAll() {
        DownJoyHelper.djLogin();
        DownJoyHelper.djPay(6f, "60 gems", "cp-1");
        // answerNextPayment covers one payment only. The first call got the default unpaid answer,
        // the second is paid and the third gets code 103.
        Downjoy.answerNextPayment(0);
        DownJoyHelper.djPay(6f, "60 gems", "cp-2");
        Downjoy.answerNextPayment(103);
        DownJoyHelper.djPay(6f, "60 gems", "cp-3");

        // There are two Store messages for three payments, because code 103 sends the game
        // nothing.
        assertEquals(Arrays.asList("Root.OnLogin()", "Store.OnFailed()", "Store.OnSucceed()"),
                Launch.logged("Unity"));
    }

    @Test
    public void platformCallsAreDroppedWithoutAHelperAndReachDownjoyOnceOneIsMade() {
        // With no helper set, Login is dropped and GetSessionId gives the empty string, with
        // nothing logged.
        platHelper.instance = null;
        platHelper.Login(false);
        assertEquals("", platHelper.GetSessionId());
        assertTrue(Launch.logged("Unity").isEmpty());

        DownJoyHelper.init(game);
        DownJoyHelper.djInitSDK("merchant", "app", "1", "key");
        platHelper.Login(false);

        assertEquals(Collections.singletonList("Root.OnLogin()"), Launch.logged("Unity"));
        assertEquals(DownJoyHelper.djGetToken(), platHelper.GetSessionId());
        assertFalse(platHelper.GetSessionId().isEmpty());
        assertFalse(platHelper.GetDebugMode());
    }
}
