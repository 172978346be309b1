/*
 * Hosts the Unity player view full screen and relays lifecycle, focus, configuration and key
 * events to it, except that back key-downs never reach the player and a completed back press opens
 * an exit confirmation dialog. The static instance, set in onCreate, lets the static helpers here
 * and the platform helpers reach the live activity, so they must not run before onCreate. Startup
 * also requests the home-screen shortcut once and sets the UI strings to Chinese.
 */
package com.renrotec.cardcore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renrotec.utils.Alarmer;
import com.renrotec.utils.MyUnityPlayer;
import com.renrotec.weibo.WeiboHelper;
import com.unity3d.player.UnityPlayer;

public class CoreActivity extends Activity
{
    private UnityPlayer mUnityPlayer;
    /**
     * Set on a back key-down and cleared on focus change or when the matching key-up is handled,
     * so only a full press seen by this window opens the exit dialog.
     */
    private boolean m_hasBackkey = false;
    private static final String TAG = "CoreActi";

    public static CoreActivity instance = null;
    
    
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override protected void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
        instance = this;
        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        // Must come before setContentView below; the platform rejects window feature requests
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mUnityPlayer = new MyUnityPlayer(this);
        // Player settings decide full screen; with no stored value it defaults to hiding the
        // status bar.
        if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
        boolean trueColor8888 = false;
        mUnityPlayer.init(glesMode, trueColor8888);
        View playerView = mUnityPlayer.getView();
        setContentView(playerView);
        playerView.requestFocus();


//        判断是否添加桌面快捷方式
        ShortCut.getInstance().createOnce(this);
        
//        微博
        WeiboHelper.getInstance().setContext(this);
        
        Alarmer.init(this);
        
        // Must run before the first back press, because the exit dialog reads its texts from Text,
        // which are null until a language is set.
        Text.setLanguageChina();
    }

    @Override protected void onDestroy()
    {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
        mUnityPlayer.quit();
    }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        Log.d(TAG, "onWindowFocusChanged");
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
        // Clearing here means a back key-down that happened before focus changed, such as while a
        // dialog was up, does not open another exit dialog on its key-up.
        m_hasBackkey = false;
    }

    @Override public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event)
    {
        return mUnityPlayer.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	boolean bHandle = false;
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
        	m_hasBackkey = true;
        	bHandle = true;
        }
        else
        {
        	bHandle = mUnityPlayer.onKeyDown(keyCode, event);
        }

        return bHandle;

    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
    	boolean bHandle = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && m_hasBackkey)
        {
        	m_hasBackkey = false;
        	bHandle = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage(Text.getStrExitMessage())
	               .setCancelable(false)
	               .setPositiveButton(Text.getStrConfirm(), new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int id) {
	                    	Log.i(TAG, "dj end call");
	                		// Confirming opens a web page in a viewer app and then finishes this
	                		// activity; onPause then quits the player because isFinishing is true.
	                		Uri uri = Uri.parse("http://sq.d.cn/bbs/topic/list_all_9054.html?djca=2");
	                		Intent i = new Intent(Intent.ACTION_VIEW, uri);
	                		instance.startActivity(i);
	                        CoreActivity.this.finish();
	                   }
	               })
	               .setNegativeButton(Text.getStrCancel(), new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int id) {
	                        dialog.cancel();
	                   }
	               });
	        builder.show();
        }
        else
        {
        	// Reached for every other key-up and for a back key-up whose key-down was not seen
        	// here; the player decides whether it is handled.
        	bHandle = mUnityPlayer.onKeyUp(keyCode, event);
        }

        return bHandle;
    }

    @Override protected void onPause()
    {
    	Log.d(TAG, "onPause");
        super.onPause();
        mUnityPlayer.pause();
        // When finishing, the player is quit here already rather than only in onDestroy.
        if (isFinishing())
        {
        	Log.d(TAG, "isFinishing");
            mUnityPlayer.quit();
        }
    }

    @Override protected void onResume()
    {
        Log.d(TAG, "onResume");
        super.onResume();
        mUnityPlayer.resume();
    }
    
    public static void myShowWebView(String url)
    {
       	Uri uri = Uri.parse(url);
		final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// Callers may be on another thread; runOnUiThread runs the start on the UI thread, at once
		// if already there.
		instance.runOnUiThread(new Runnable() 
        {
             public void run() 
             {
            	instance.startActivity(intent);
             }
        });
    }
    
    public static String myGetIMEI()
    {
    	String imei = "";
        // Any exception is logged and the empty string set above is returned instead.
        try {
            TelephonyManager tm = (TelephonyManager) instance.getSystemService(TELEPHONY_SERVICE); 
            imei = tm.getDeviceId();
        }catch(Exception e){
            Log.w(TAG, e.toString());
        }
        return imei;
    }
}
