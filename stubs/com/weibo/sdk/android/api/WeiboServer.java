/*
 * Stand-in for the Weibo service, which can't be reached here: a small in-process one that the API
 * classes beside it call. It knows one local account, issues its tokens, keeps statuses and follows
 * while the process lives, and answers JSON on the calling thread. A token that it did not issue or
 * that has expired, an unknown uid or an empty status text answers onError.
 */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class WeiboServer
{
    public static final long ACCOUNT_UID = 1000001L;
    private static final String ACCOUNT_NAME = "player";

    private static final Map<String, Long> expiryByToken = new HashMap<>();
    private static final List<JSONObject> statuses = new ArrayList<>();
    private static final Map<Long, String> follows = new HashMap<>();

    interface Call
    {
        JSONObject answer() throws WeiboException, JSONException;
    }

    public static synchronized String issueToken(long expiresInSeconds)
    {
        String token = UUID.randomUUID().toString();
        expiryByToken.put(token, System.currentTimeMillis() + expiresInSeconds * 1000);
        return token;
    }

    static void request(Oauth2AccessToken token, RequestListener listener, Call call)
    {
        String response;
        try
        {
            synchronized (WeiboServer.class)
            {
                Long expiry = expiryByToken.get(token.getToken());
                if (expiry == null || expiry <= System.currentTimeMillis())
                    throw new WeiboException("invalid or expired access token");
                response = call.answer().toString();
            }
        }
        catch (WeiboException e)
        {
            listener.onError(e);
            return;
        }
        catch (JSONException e)
        {
            listener.onError(new WeiboException(e.getMessage()));
            return;
        }
        listener.onComplete(response);
    }

    static JSONObject user(long uid) throws WeiboException, JSONException
    {
        if (uid != ACCOUNT_UID)
            throw new WeiboException("unknown uid " + uid);
        return new JSONObject().put("id", uid).put("screen_name", ACCOUNT_NAME);
    }

    static JSONObject update(String text, String lat, String lon) throws WeiboException, JSONException
    {
        if (text == null || text.isEmpty())
            throw new WeiboException("empty status text");
        JSONObject status = new JSONObject().put("id", statuses.size() + 1).put("text", text)
                .putOpt("lat", lat).putOpt("long", lon).put("user", user(ACCOUNT_UID));
        statuses.add(status);
        return status;
    }

    static JSONObject follow(long uid, String screenName) throws JSONException
    {
        follows.put(uid, screenName);
        return new JSONObject().put("id", uid).put("screen_name", screenName);
    }
}
