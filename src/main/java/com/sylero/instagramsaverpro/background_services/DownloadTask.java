/*
 * Downloads one URL on a background thread into a file under the app-named folder on external
 * storage, then shows a toast with the outcome on the main thread. The name is username_counter,
 * with .mp4 only when type is 2 and .jpg for any other type. For example, username "profil",
 * counter 2 and type 2 give profil_2.mp4. Any exception while opening or copying deletes the
 * partial file and reports failure.
 */
package com.sylero.instagramsaverpro.background_services;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.sylero.instagramsaverpro.R;
import com.sylero.instagramsaverpro.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Saves a photo (type 1), video (type 2) or profile picture (type 3) in the app's folder on external storage
 * as username_counter, .mp4 for a video and .jpg otherwise, then tells the user whether it was saved.
 */
public class DownloadTask extends AsyncTask<Boolean, Void, Boolean>
{
    private final Context context;
    private final int type;
    private final String url;
    private final int counter;
    private final String username;

    public DownloadTask(Context context, int type, String url, int counter, String username)
    {
        this.context = context;
        this.type = type;
        this.url = url;
        this.counter = counter;
        this.username = username;
    }

    @Override
    protected Boolean doInBackground(Boolean... params)
    {
        File folder = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
        // mkdirs returns false when the folder already exists; its result is ignored, and a real
        // failure surfaces as an exception from the output stream below.
        folder.mkdirs();
        File file = new File(folder, username + "_" + counter + (type == 2 ? ".mp4" : ".jpg"));

        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file))
        {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at end of stream, writing only the bytes
            // actually read in each pass.
            for (int read; (read = in.read(buffer)) != -1; )
            {
                out.write(buffer, 0, read);
            }
            return true;
        }
        catch (Exception e)
        {
            file.delete();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean saved)
    {
        AppUtils.showToast(context, context.getString(saved ? R.string.download_saved : R.string.download_failed));
    }
}
