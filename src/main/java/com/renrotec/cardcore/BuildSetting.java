/*
 * Holds fixed build constants read elsewhere: the target market chosen at compile time and a debug
 * level.
 */
package com.renrotec.cardcore;

public class BuildSetting
{
	public static final String BuildTime = "1305031155";
	/**
	 * At 0, DownJoyHelper reports debug mode off, since 0 > 0 is false.
	 */
	public static final int Dbg_LVL = 0; 
    public final int DBG_LVL_NODebug = 0;
    public final int DBG_LVL_FullDebug = 10;

    public static final int TargetMarket_Unknown = 4;
    public static final int TargetMarket_TAG = 5;
    public static final int TargetMarket_91 = 8;
    public static final int TargetMarket_Dj = 9;
    public static final int TargetMarket_Ucube = 11;
    public static final int TargetMarket_UC = 13;
    public static final int TargetMarket_ML = 15;
    public static final int TargetMarket_CW = 17;
    /**
     * Set to TargetMarket_Dj (9), so GetTargetMarket returns 9 and the launcher takes its
     * non-Ucube branch.
     */
    public static final int TargetMarket = TargetMarket_Dj;
    
    public static int GetTargetMarket()
    {
    	return TargetMarket;
    }
    public static String GetBuildTime()
    {
    	return BuildTime;
    }
}
