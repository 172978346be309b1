/*
 * Abstract base for store platform helpers with a static facade: each static call forwards to the
 * one registered subclass instance, and all but GetSessionId and GetDebugMode post their work to
 * the UI thread of CoreActivity.instance. With no instance registered, the void calls do nothing
 * and GetSessionId returns an empty string.
 */
package com.renrotec.platform;

import android.util.Log;

import com.renrotec.cardcore.CoreActivity;

public abstract class platHelper
{
	protected final boolean DBG_Log = true;
	
	protected static platHelper instance = null;
	protected static final String TAG = "platHelper";
    public static final int PAY_REQUEST_CODE = 24515;

    // The most recently constructed helper replaces any previous one
    public platHelper()
    {
        if (instance != null)
        {
            Log.w(TAG, "platHelper already has instance! remove it" + instance.toString());
            instance = null;
        }
        instance = this;
    }

    /**
     * Needs CoreActivity.instance set, so these calls work only after that activity's onCreate.
     */
    protected static void run(Runnable runnable)
    {
        CoreActivity.instance.runOnUiThread(runnable);
    }
    
    public static void InitSDK()
    {
    	// instance is read again inside run, so a helper constructed before the posted work runs
    	// is the one that receives the call.
    	if (instance != null)
    	{
            run(new Runnable() 
            {
                public void run() 
                {
                	instance.imp_InitSDK();
                }
    		});
    	}
	}

	public static void Login(final boolean bForce)
	{
    	if (instance != null)
    	{
			run(new Runnable() 
			{
	            public void run() 
	            {
	                instance.imp_Login(bForce);
	            }
			});
    	}
	}

	public static void Logout()
	{
    	if (instance != null)
    	{
    		run(new Runnable() 
    		{
    			public void run() 
    			{
    				instance.imp_Logout();
    			}
    		});
    	}
	}
	
	public static String GetSessionId()
	{
    	// Runs on the caller's thread, not through run.
    	return (instance != null) ? instance.imp_GetSessionId() : "";
	}

	public static void EnterUserCenter()
	{
    	if (instance != null)
    	{
    		run(new Runnable() 
    		{
    			public void run() 
    			{
    				instance.imp_EnterUserCenter();
    			}
    		});
    	}
	}

	public static void Buy(final String CustomData, final float fAmount)
	{
    	if (instance != null)
    	{
    		run(new Runnable() 
    		{
    			public void run() 
    			{
    				instance.imp_Buy(CustomData, fAmount);
    			}
    		});
    	}
	}
    
    public static boolean GetDebugMode()
    {
    	return instance.imp_GetDebugMode();
    }

    /**
     * Subclasses implement these; all run on the UI thread except imp_GetSessionId and
     * imp_GetDebugMode.
     */
    protected abstract void imp_InitSDK();    
    protected abstract void imp_Login(boolean bForce);
	protected abstract void imp_Logout();
	protected abstract String imp_GetSessionId();
	protected abstract void imp_EnterUserCenter();
	protected abstract void imp_Buy(String CustomData, float fAmount);
	protected abstract boolean imp_GetDebugMode();
}
