/*
 * Watches the clipboard only between onCreate, which registers the listener, and onDestroy, which
 * removes it, so a copy after destruction starts nothing. The flag is read again on every clip
 * change, so switching it in the settings takes effect without restarting the service.
 */
package com.sylero.instagramsaverpro.background_services;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.sylero.instagramsaverpro.MainActivity;
import com.sylero.instagramsaverpro.helper.ApiHelper;

/**
 * Listens to the clipboard while it runs: a copied post link opens MainActivity, whose fast-download screen
 * reads the clipboard on resume, when the flag shared_download_after_shared is set.
 */
public class CopyPostUrlListen extends Service
{
    private ClipboardManager clipboard;

    private final ClipboardManager.OnPrimaryClipChangedListener clipListener = new ClipboardManager.OnPrimaryClipChangedListener()
    {
        @Override
        public void onPrimaryClipChanged()
        {
            ClipData clip = clipboard.getPrimaryClip();

            // Only the first clip item is checked, and the test is a substring match. For example,
            // "some other text" fails it and nothing is started.
            if (clip != null && String.valueOf(clip.getItemAt(0).getText()).contains("https://www.instagram.com/")
                    && new ApiHelper().readFlag(CopyPostUrlListen.this, "shared_download_after_shared"))
            {
                // NEW_TASK is required because a Service has no activity task to start into.
                startActivity(new Intent(CopyPostUrlListen.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    };

    @Override
    public void onCreate()
    {
        super.onCreate();
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.addPrimaryClipChangedListener(clipListener);
    }

    @Override
    public void onDestroy()
    {
        clipboard.removePrimaryClipChangedListener(clipListener);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
