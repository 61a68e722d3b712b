package com.sylero.instagramsaverpro.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app's on/off flags in its shared preferences; a flag never saved reads as false.
 */
public class ApiHelper
{
    private SharedPreferences preferences(Context context)
    {
        // All flags share the "settings" file, private to the app.
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public boolean readFlag(Context context, String key)
    {
        return preferences(context).getBoolean(key, false);
    }

    public void saveFlag(Context context, String key, boolean value)
    {
        // apply writes to disk later, but a readFlag right after already sees the new value.
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
