/*
 * Launch trampoline: resolves a target activity by name under the running app's own package,
 * starts it with the incoming extras, then closes itself.
 */
package com.renrotec.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renrotec.cardcore.BuildSetting;

public class UnityPlayerActivity extends Activity
{
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Ucube builds forward to <package>.UnityPlayerActivity, all other markets to <package>.CardActiviy
        String strPackageName = getApplicationInfo().packageName;
        
        try
        {
        	Class<?> cls;
        	if (BuildSetting.GetTargetMarket() == BuildSetting.TargetMarket_Ucube)
        	{
        		cls = Class.forName(strPackageName + ".UnityPlayerActivity");
        	}
        	else
        	{
        		cls = Class.forName(strPackageName + ".CardActiviy");
        	}
            Intent intent = new Intent(UnityPlayerActivity.this, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Extras are copied forward so the target sees whatever the launching intent carried;
            // with no extras nothing is added.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null)
            {
            	intent.putExtras(bundle);
            }
            startActivity(intent);
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        finally
        {
        	// Runs whether or not the class lookup failed, so this activity never stays on screen;
        	// on a failed lookup nothing else opens.
        	finish();
        }
        
    }
}
