package com.renrotec.cardcore;

/**
 * The game's screen. UnityPlayerActivity and Notifier load it by this name, <package>.CardActiviy.
 */
public class CardActiviy extends CoreActivity
{
}
