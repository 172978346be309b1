/*
 * Stand-in for the Downjoy SDK's error, as DownJoyHelper reads it: a code and a message.
 */
package com.downjoy.error;

public class DownjoyError
{
    private final int mErrorCode;
    private final String mErrorMessage;

    public DownjoyError(int errorCode, String errorMessage)
    {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public int getMErrorCode()
    {
        return mErrorCode;
    }

    public String getMErrorMessage()
    {
        return mErrorMessage;
    }
}
