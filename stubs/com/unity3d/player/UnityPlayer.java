/*
 * Stand-in for the Unity engine's player, which is not rebuilt here. It has only the members that the
 * project calls: it shows a plain view that fills the screen, calls onSurfaceCreated once from init as
 * if the GL surface had been created, handles no keys, and writes each UnitySendMessage to the log
 * under the tag "Unity" as object.method(argument), so that what the game would hear can be read.
 */
package com.unity3d.player;

import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class UnityPlayer
{
    private final View view;

    public UnityPlayer(ContextWrapper context)
    {
        view = new View(context);
        view.setFocusable(true);
    }

    public static void UnitySendMessage(String object, String method, String argument)
    {
        Log.i("Unity", object + "." + method + "(" + argument + ")");
    }

    public Bundle getSettings()
    {
        return new Bundle();
    }

    public void init(int glesMode, boolean trueColor8888)
    {
        onSurfaceCreated(null, null);
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
    }

    public View getView()
    {
        return view;
    }

    public void configurationChanged(Configuration newConfig)
    {
    }

    public void windowFocusChanged(boolean hasFocus)
    {
    }

    /**
     * Empty in this stub; Unity's player pauses its engine here, and resume restarts it.
     */
    public void pause()
    {
    }

    public void resume()
    {
    }

    public void quit()
    {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return false;
    }

    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event)
    {
        return false;
    }
}
