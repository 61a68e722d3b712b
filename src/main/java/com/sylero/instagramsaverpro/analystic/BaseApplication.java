package com.sylero.instagramsaverpro.analystic;

import android.app.Application;
import android.util.Log;

/**
 * The application class. Analytics is not rebuilt here: a screen view is only written to the log.
 */
public class BaseApplication extends Application
{
    private static BaseApplication instance;

    @Override
    public void onCreate()
    {
        super.onCreate();
        // getInstance returns null until this line has run; the fragments only call it from
        // onResume, after the application exists.
        instance = this;
    }

    public static synchronized BaseApplication getInstance()
    {
        return instance;
    }

    public void trackScreenView(String screenName)
    {
        Log.i("SCREEN", screenName);
    }
}
