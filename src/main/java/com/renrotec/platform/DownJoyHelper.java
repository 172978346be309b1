/*
 * Connects the game to the Downjoy SDK for login, logout, member center and payment. init stores
 * the context and, through the base constructor, also makes this object the platHelper instance,
 * so both the dj-prefixed static calls and the generic platHelper calls reach it. djInitSDK must
 * follow init and precede the other calls, since they use the SDK object it creates. Results go
 * back to Unity by UnitySendMessage: login success to Root, payment outcomes to Store.
 */
package com.renrotec.platform;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.downjoy.error.DownjoyError;
import com.downjoy.net.CallbackListener;
import com.downjoy.net.Downjoy;
import com.downjoy.util.Util;
import com.renrotec.cardcore.BuildSetting;
import com.unity3d.player.UnityPlayer;

public final class DownJoyHelper extends platHelper
{
	private static final String TAG = "DownJoyHelper";

	/**
	 * Hides platHelper.instance but, after init, refers to the same object.
	 */
	private static DownJoyHelper instance;
	
	private Downjoy downjoy;
	
	private Context context;
	
	/**
	 * Each call builds a new helper, and the earlier one is no longer reachable from either static
	 * field.
	 */
	public static void init(Context context)
	{
		instance = new DownJoyHelper(context);
	}
	
	public static void djInitSDK(final String merchantId, final String appId, 
			final String serverSeqNum, final String appKey)
	{
		// Runs on the calling thread, unlike the calls below that go through run to the UI thread.
		instance.initSDK(merchantId, appId, serverSeqNum, appKey);
	}

	public static void djLogin()
	{
		run(new Runnable() 
		{
            public void run() 
            {
                instance.login();
            }
		});
	}

	public static void djLogout()
	{
		run(new Runnable() 
		{
            public void run() 
            {
                instance.logout();
            }
		});
	}
	
	/**
	 * Both getters run on the calling thread and read values saved by the SDK utility under dj_mid
	 * and dj_token, without touching the SDK object.
	 */
	public static String djGetMid()
	{
		return instance.getMid();
	}
	
	public static String djGetToken()
	{
		return instance.getToken();
	}

	public static void djEnterUserCenter()
	{
		run(new Runnable() 
		{
            public void run() 
            {
                instance.enterUserCenter();
            }
		});
	}

	public static void djPay(final float fAmount, final String strName, 
			final String strCpNum)
		{
		run(new Runnable() 
		{
            public void run() 
            {
                instance.pay(fAmount, strName, strCpNum);
            }
		});
	}

	private static final String MID = "mid";
	private static final String TOKEN = "token";
	private static final String USERNAME = "username";
	private static final String NICKNAME = "nickname";
	

    private DownJoyHelper(Context context)
    {
    	this.context = context;
    }
    
    // The generic platform calls, handed on to the Downjoy calls below.
    @Override protected void imp_InitSDK()
    {
    	// Downjoy takes its four keys only through djInitSDK, which this call lacks.
    	Log.d(TAG, "imp_InitSDK: nothing to hand on, djInitSDK takes the keys");
    }

    @Override protected void imp_Login(boolean bForce)
    {
    	// bForce is not used; login always opens the dialog.
    	login();
    }

    @Override protected void imp_Logout()
    {
    	logout();
    }

    @Override protected String imp_GetSessionId()
    {
    	// The generic session id is the saved token.
    	return getToken();
    }

    @Override protected void imp_EnterUserCenter()
    {
    	enterUserCenter();
    }

    // The generic call carries no product name; CustomData is the cp number.
    @Override protected void imp_Buy(String CustomData, float fAmount)
    {
    	pay(fAmount, "", CustomData);
    }

    @Override protected boolean imp_GetDebugMode()
    {
    	// Dbg_LVL is 0, so 0 > 0 gives false.
    	return BuildSetting.Dbg_LVL > 0;
    }

    private void initSDK(String merchantId, String appId, String serverSeqNum, String appKey)
    {
		Log.d(TAG, "initSDK = " + merchantId + ", " + appId + ", "+ serverSeqNum + ", ");
		
		// The SDK object every later call uses; calling again replaces it.
		downjoy = new Downjoy(merchantId, appId, serverSeqNum, appKey);	
    }
        
    private void login()
    {
		Log.d(TAG, "login");		
		// The login dialog always asks for server 1.
		Integer serverId = 1;

		// Both error callbacks only log, so Unity is told nothing when login fails.
		downjoy.openLoginDialog(context, serverId, new CallbackListener() {
			@Override
			public void onError(Error e) {
				String message = e.getMessage();
				Log.i(TAG, "onError:"+message);
			}
 
			@Override
			public void onLoginError(DownjoyError error) {
				int errorCode = error.getMErrorCode();
				String errorMessage = error.getMErrorMessage();
				Log.i(TAG, "onLoginError:"+errorCode+"|"+errorMessage);
			}
 
			@Override
			public void onLoginSuccess(Bundle data) {
				String mid = data.getString("dj_mid");
				String userName = data.getString("dj_username");
				String nickName = data.getString("dj_nickname");
				Log.i(TAG, "onLoginSuccess" +" mid:"+mid+"\nusername:"+userName+"\nnickname:"+nickName);
				// Sends only the event with an empty payload; the account values are just logged
				// here, so Unity has to fetch them with the getters.
				UnityPlayer.UnitySendMessage("Root", "OnLogin", "");
			}
		});  	 			
    }
    
	private void logout()
	{
		Log.d(TAG, "logout");
		// Logout results are only logged; nothing is sent to Unity.
		downjoy.logout(context, new CallbackListener() {
			@Override
			public void onError(Error e) {
				String message = e.getMessage();
				Log.d(TAG, "onError:"+message);
			}
			@Override
			public void onLogoutError(DownjoyError error) {

				int errorCode = error.getMErrorCode();
				String errorMessage = error.getMErrorMessage();
				Log.d(TAG, "onLogoutError:"+errorCode+"|"+errorMessage);
			}

			@Override
			public void onLogoutSuccess() {
				Log.d(TAG, "logout ok");
			}
			
		}); //退出				
	}
	
	private String getMid()
	{
		String mid = Util.getFromSharedPreferences("dj_mid", context);
		Log.d(TAG, "getMid = "+mid);
		return mid;
	}
	
	private String getToken()
	{
		String token = Util.getFromSharedPreferences("dj_token", context);
		Log.d(TAG, "getToken");
		return token;
	}

	private void enterUserCenter()
	{		
		Log.d(TAG, "enterUserCenter");	
		downjoy.openMemberCenterDialog(context, new CallbackListener(){
			public void onMemberCenterError(DownjoyError error)
			{
				int errorCode = error.getMErrorCode();
				String errorMessage = error.getMErrorMessage();
				Log.d(TAG, "onMemberCenterError:"+errorCode+"|"+errorMessage);
			}
			@Override
			public void onError(Error e) {
				String message = e.getMessage();
				Log.d(TAG, "onError:"+message);
			}		
			public void onMemberCenterBack()
			{
				Log.d(TAG, "onMemberCenterBack");
			}
		});
	}
	

	/**
	 * Unity's Store object gets OnSucceed on success and OnFailed on onError, on any payment error
	 * code other than 103, or on an exception from the call that opens the dialog; for example,
	 * code 5 sends OnFailed.
	 */
	private void pay(float amount, String productName, String cpNumber)
	{
		Log.d(TAG, "pay: "+amount+", "+productName+", "+cpNumber+", ");
		try{
			downjoy.openPaymentDialog(context, amount, productName, cpNumber, new CallbackListener() {

				@Override
				public void onError(Error e) 
				{
					String message = e.getMessage();
					Log.d(TAG, "onError:"+message);
					
					UnityPlayer.UnitySendMessage("Store", "OnFailed", "");
				}

				@Override
				public void onPaymentError(DownjoyError error, String message) 
				{
					int errorCode = error.getMErrorCode();
					String errorMessage = error.getMErrorMessage();
	
					Log.d(TAG, "onPaymentError:"+errorCode+"|"+errorMessage+"\n orderNo:"+message);
					// error code 103 is not reported to Unity as a failure
					if (errorCode != 103)
					{
						UnityPlayer.UnitySendMessage("Store", "OnFailed", "");
					}
				}
	
				@Override
				public void onPaymentSuccess(String orderNo) 
				{
					Log.d(TAG, "payment success! \n orderNo:"+orderNo);
					UnityPlayer.UnitySendMessage("Store", "OnSucceed", "");
				}
				
			});
		}
		catch (Exception e)
		{
			// Only exceptions thrown while opening the dialog land here; failures after that
			// arrive through the listener.
			e.printStackTrace();
			
			Log.d(TAG, "onError:"+e.getMessage());
			UnityPlayer.UnitySendMessage("Store", "OnFailed", "");
		}
	}
}
