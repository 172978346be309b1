/*
 * Holds the dialog texts in static fields; a setLanguage method fills all four, and the getters
 * return whatever was set last, or null before any set.
 */
package com.renrotec.cardcore;

public class Text {
	public static String getStrActivities() {
		return strActivities;
	}
	public static String getStrCancel() {
		return strCancel;
	}
	public static String getStrConfirm() {
		return strConfirm;
	}
	public static String getStrExitMessage() {
		return strExitMessage;
	}
	
	private static String strExitMessage;
	private static String strConfirm;
	private static String strCancel;
	private static String strActivities;

	public static void setLanguageKorea()
	{
		strExitMessage = "게임을 종료 하시겠습니까？";
		strConfirm = "확인";
		strCancel = "취소";
		strActivities = "이벤트";
	}
	/**
	 * Called from CoreActivity.onCreate, so Chinese is what the exit dialog shows.
	 */
	public static void setLanguageChina()
	{
		strExitMessage = "你是否要退出游戏？";
		strConfirm = "确定";
		strCancel = "取消";
		strActivities = "活动";
	}
}
