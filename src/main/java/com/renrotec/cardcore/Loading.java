/*
 * Keeps one global, non-cancelable progress dialog: show creates and displays it on the given
 * context, and hide dismisses it.
 */
package com.renrotec.cardcore;

import android.app.ProgressDialog;
import android.content.Context;

//全局loading框管理类，不建议在单个界面中使用。
public class Loading {
	
	private static ProgressDialog progressDialog;
	
	//马上显示，-> 子线程耗时操作 -> hide
	public static void show(final Context context)
	{
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在加载...");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.show(); 
	}
	
	/**
	 * Same as show(context) but with caller-supplied text.
	 */
	public static void show(final Context context, String tips)
	{
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(tips);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	/**
	 * Cancels and forgets the dialog last shown; calling it when none is held does nothing.
	 */
	public static void hide()
	{
		if (progressDialog != null)
		{
			progressDialog.cancel();
			progressDialog = null;
		}
	}
}
