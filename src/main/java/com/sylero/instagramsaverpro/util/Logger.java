/*
 * Writes info-level logcat messages only while the static debugEnabled flag is true, which it is
 * not by default; null text is dropped, and logText always uses the GELENTEXT tag.
 */
package com.sylero.instagramsaverpro.util;

import android.util.Log;

public final class Logger
{
    public static boolean debugEnabled = false;

    public static synchronized void logText(String text)
    {
        if (Logger.debugEnabled)
        {
            if (text != null)
            {
                Log.i("GELENTEXT", text);
            }
        }
    }

    public static synchronized void logTagged(String tag,String text)
    {
        if (Logger.debugEnabled)
        {
            if (text!= null)
            {
                Log.i(tag, text);
            }
        }
    }
}
