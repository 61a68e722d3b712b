/*
 * Drives the fast download screen against the test backend and site. A photo post and then a video
 * post are read from the clipboard, shown, saved byte for byte into the app folder and recorded in
 * the trend list. A clipboard without a link and a post the site lacks each produce an error
 * toast.
 */
package com.sylero.instagramsaverpro;

import static com.sylero.instagramsaverpro.AppSteps.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import host.Host;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The native graphics mode set on this class makes view.draw produce real pixels, which
 * showsPicture needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FastDownloadTest {

    @Before
    public void servers() throws Exception {
        Host.startBackend();
        Host.startSite();
    }

    @Test
    public void photoAndVideoPostsAreShownSavedAndRecorded() throws Exception {
        byte[] photo = AppSteps.sitePicture("p/photo1/image.jpg");
        AppSteps.copy("https://www.instagram.com/p/photo1/");
        MainActivity main = AppSteps.mainScreen("u1", "Ann");
        Host.waitFor(() -> text(main, R.id.fragment_fast_download_textStatus).equals("Photo"));
        assertEquals("URL : https://www.instagram.com/p/photo1/", text(main, R.id.fragment_fast_download_textManuelLink));
        Host.waitFor(() -> AppSteps.showsPicture(main.findViewById(R.id.fragment_fast_download_imgLink)));

        View download = main.findViewById(R.id.fragment_fast_download_btnDownload);
        download.performClick();
        assertEquals("Download started", ShadowToast.getTextOfLatestToast());
        // The test expects profil_1.jpg for the first download and profil_2.mp4 for the second, so
        // the number in the name rises with each download. waitFor polls because the copy runs in
        // the background.
        Host.waitFor(() -> Arrays.equals(photo, AppSteps.saved("profil_1.jpg")));
        Host.waitFor(() -> AppSteps.trend("https://www.instagram.com/p/photo1/") != null);

        AppSteps.sitePicture("p/video1/image.jpg");
        byte[] video = AppSteps.siteFile("p/video1/video.mp4", "video bytes".getBytes());
        AppSteps.copy("https://www.instagram.com/p/video1/");
        // Refresh rereads the clipboard without recreating the activity, so the second post
        // replaces the first on the same screen.
        main.findViewById(R.id.fragment_fast_download_btnRefresh).performClick();
        Host.waitFor(() -> text(main, R.id.fragment_fast_download_textStatus).equals("Video"));
        download.performClick();
        Host.waitFor(() -> Arrays.equals(video, AppSteps.saved("profil_2.mp4")));
        Host.waitFor(() -> AppSteps.trend("https://www.instagram.com/p/video1/") != null);
        JSONObject record = AppSteps.trend("https://www.instagram.com/p/video1/");
        // Checks that a video download is recorded with type video and the media address of the
        // video file.
        assertEquals("video https://www.instagram.com/media/p/video1/video.mp4", record.getString("img_or_video") + " " + record.getString("video_url"));
    }

    @Test
    public void clipboardWithoutLinkAndUnknownPostShowErrors() throws Exception {
        AppSteps.copy("hello");
        MainActivity main = AppSteps.mainScreen("u1", "Ann");
        AppSteps.waitForToast("No post link on the clipboard");

        AppSteps.copy("https://www.instagram.com/p/missing/");
        main.findViewById(R.id.fragment_fast_download_btnRefresh).performClick();
        AppSteps.waitForToast("The post could not be loaded");
        // After the failed load, the status text stays empty instead of showing a type.
        assertEquals("", text(main, R.id.fragment_fast_download_textStatus));
    }
}
