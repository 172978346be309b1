/*
 * Stand-in for the Downjoy SDK, a sign-in and billing service that is not rebuilt here. There is no
 * dialog: each call answers at once, on the calling thread. Login signs in one local account and
 * stores dj_mid and a fresh dj_token where Util reads them; logout forgets them. Payment answers
 * unpaid, unless a test has called answerNextPayment first.
 */
package com.downjoy.net;

import android.content.Context;
import android.os.Bundle;

import com.downjoy.error.DownjoyError;
import com.downjoy.util.Util;

import java.util.UUID;

public class Downjoy
{
    private static final int ERROR_NOT_SIGNED_IN = 100;
    private static final int ERROR_NOT_PAID = 101;

    private static final String LOCAL_MID = "10001";
    private static final String LOCAL_USERNAME = "local";
    private static final String LOCAL_NICKNAME = "Local player";

    private static int nextPaymentAnswer = ERROR_NOT_PAID;
    private static int orders;

    /**
     * This stub ignores all four arguments; Downjoy's client keeps them for its requests.
     */
    public Downjoy(String merchantId, String appId, String serverSeqNum, String appKey)
    {
    }

    /** For tests only: the next payment answers paid (0) or with this error code, then unpaid again. */
    public static void answerNextPayment(int errorCode)
    {
        nextPaymentAnswer = errorCode;
    }

    public void openLoginDialog(Context context, Integer serverId, CallbackListener listener)
    {
        Util.prefs(context).edit()
                .putString("dj_mid", LOCAL_MID)
                .putString("dj_token", UUID.randomUUID().toString())
                .commit();
        Bundle data = new Bundle();
        data.putString("dj_mid", LOCAL_MID);
        data.putString("dj_username", LOCAL_USERNAME);
        data.putString("dj_nickname", LOCAL_NICKNAME);
        listener.onLoginSuccess(data);
    }

    public void logout(Context context, CallbackListener listener)
    {
        if (!signedIn(context))
        {
            listener.onLogoutError(notSignedIn());
            return;
        }
        Util.prefs(context).edit().remove("dj_mid").remove("dj_token").commit();
        listener.onLogoutSuccess();
    }

    public void openMemberCenterDialog(Context context, CallbackListener listener)
    {
        if (signedIn(context))
            listener.onMemberCenterBack();
        else
            listener.onMemberCenterError(notSignedIn());
    }

    public void openPaymentDialog(Context context, float amount, String productName, String cpNumber,
            CallbackListener listener)
    {
        int answer = nextPaymentAnswer;
        nextPaymentAnswer = ERROR_NOT_PAID;
        String orderNo = System.currentTimeMillis() + "-" + (++orders);
        if (answer == 0)
            listener.onPaymentSuccess(orderNo);
        else
            listener.onPaymentError(new DownjoyError(answer, "payment failed"), orderNo);
    }

    private static boolean signedIn(Context context)
    {
        return !Util.getFromSharedPreferences("dj_token", context).isEmpty();
    }

    private static DownjoyError notSignedIn()
    {
        return new DownjoyError(ERROR_NOT_SIGNED_IN, "not signed in");
    }
}
