/*
 * Subclasses the Unity player only to log a warning under the tag MTTEST each time the GL surface
 * is created, then runs the normal surface setup.
 */
package com.renrotec.utils;

import android.content.ContextWrapper;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MyUnityPlayer extends UnityPlayer {

	public MyUnityPlayer(ContextWrapper context) {
		super(context);
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
		Log.w( "MTTEST", "onSurfaceCreated" );
		super.onSurfaceCreated(gl, config);
    }
	
}
