/*
 * Checks the Weibo bridge against the stub SDK and its in-process server. Signing in is reported
 * to the game as Root.OnBindSNS, and the token outlives a restart through AccessTokenKeeper. Posts
 * and follows reach the server with that token.
 */
package com.renrotec.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.renrotec.Launch;
import com.renrotec.weibo.keep.AccessTokenKeeper;
import com.weibo.sdk.android.Oauth2AccessToken;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeiboHelperTest {

    /**
     * There is one shared helper, so init runs again after every start.
     */
    private final WeiboHelper weibo = WeiboHelper.getInstance();
    private Activity game;

    @Before
    public void startAndInit() throws Exception {
        game = Launch.start();
        weibo.init("app-key", "http://localhost/weibo");
    }

    @Test
    public void authTellsUnityTheUserAndIsKeptAcrossARestart() throws Exception {
        weibo.auth();
        // The argument is the server's account name and uid, joined by a semicolon.
        assertEquals(Collections.singletonList("Root.OnBindSNS(player;1000001)"), Launch.logged("Unity"));
        Oauth2AccessToken before = weibo.getAccessToken();

        // After a new start, init reads the kept token into a new object with the same string, so
        // no second auth is needed.
        Launch.start();
        weibo.init("app-key", "http://localhost/weibo");
        assertNotSame(before, weibo.getAccessToken());
        assertEquals(before.getToken(), weibo.getAccessToken().getToken());
        // Asks the server for the kept uid's user; the answer reaches the game as a second
        // OnBindSNS.
        weibo.getScreenName();

        assertEquals(Arrays.asList("Root.OnBindSNS(player;1000001)", "Root.OnBindSNS(player;1000001)"),
                Launch.logged("Unity"));
    }

    @Test
    public void postTellsUnityItWasPostedOrFailed() {
        weibo.auth();
        weibo.post("Won the tournament!");
        // The stub server rejects empty text, which the helper reports as OnPostError.
        weibo.post("");

        assertEquals(Arrays.asList("Root.OnBindSNS(player;1000001)", "Root.OnPost()", "Root.OnPostError()"),
                Launch.logged("Unity"));
    }

    @Test
    public void followReachesTheApiWithTheToken() {
        weibo.auth();
        weibo.follow(2000002L, "official");

        assertEquals(Collections.singletonList("onComplete: response = {\"id\":2000002,\"screen_name\":\"official\"}"),
                Launch.logged("CreateFriendshipListener"));
    }

    @Test
    public void postAfterClearAccessTokenAuthorizesFirst() {
        weibo.auth();
        String cleared = weibo.getAccessToken().getToken();
        weibo.clearAccessToken();

        weibo.post("Again");

        // Authorizing again from post sends no OnBindSNS. The game hears only OnPost, while the
        // new token is kept.
        assertEquals(Arrays.asList("Root.OnBindSNS(player;1000001)", "Root.OnPost()"), Launch.logged("Unity"));
        assertTrue(weibo.getAccessToken().isSessionValid());
        assertNotEquals(cleared, weibo.getAccessToken().getToken());
        assertEquals(weibo.getAccessToken().getToken(), AccessTokenKeeper.readAccessToken(game).getToken());
    }
}
