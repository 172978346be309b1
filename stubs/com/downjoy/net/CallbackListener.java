/*
 * Stand-in for the Downjoy SDK's callback: each answer does nothing until it is overridden.
 */
package com.downjoy.net;

import android.os.Bundle;

import com.downjoy.error.DownjoyError;

public class CallbackListener
{
    public void onError(Error e) {}

    public void onLoginSuccess(Bundle data) {}

    public void onLoginError(DownjoyError error) {}

    public void onLogoutSuccess() {}

    public void onLogoutError(DownjoyError error) {}

    public void onMemberCenterBack() {}

    public void onMemberCenterError(DownjoyError error) {}

    public void onPaymentSuccess(String orderNo) {}

    public void onPaymentError(DownjoyError error, String orderNo) {}
}
