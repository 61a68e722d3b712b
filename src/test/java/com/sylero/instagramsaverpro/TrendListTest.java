/*
 * Exercises the trends tab. record posts a new_download for a user and post code, and showTab taps
 * a bottom tab and lets time pass; SettingsTest uses both helpers. The main test expects one row
 * per post with its download count and a play button only on video rows. It also expects a row
 * download to be saved and counted, a pull to refresh the count, and item clicks to be reported by
 * position. The other tests expect an error toast with the backend down and check the count and
 * elapsed-time texts directly.
 */
package com.sylero.instagramsaverpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.sylero.instagramsaverpro.util.AppUtils;
import com.sylero.instagramsaverpro.util.ItemClickSupport;

import host.Host;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrendListTest {

    /**
     * The post URL ends in /p/<code>/ and both media URLs share the part media/p/<code>/, followed
     * by the image.jpg and video.mp4 names that the main test serves from the site.
     */
    static void record(String user, String type, String code) throws Exception {
        String media = "https://www.instagram.com/media/p/" + code + "/";
        AppSteps.backend("new_download", "{\"user_id\":\"" + user + "\",\"img_or_video\":\"" + type + "\",\"url\":\"https://www.instagram.com/p/"
                + code + "/\",\"img_url\":\"" + media + "image.jpg\",\"video_url\":\"" + media + "video.mp4\"}");
    }

    /**
     * Tab indices follow the menu's order; these tests use 2 for trends and 3 for settings.
     */
    static void showTab(MainActivity main, int tab) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).getChildAt(tab).performClick();
        Host.pass(100);
    }

    @Test
    public void rowsFromRecordsWithRowDownloadPullAndClick() throws Exception {
        Host.startBackend();
        Host.startSite();
        byte[] photo = AppSteps.sitePicture("p/t1/image.jpg");
        AppSteps.sitePicture("u2/profile.jpg");
        AppSteps.siteFile("p/t2/video.mp4", "video".getBytes());
        MainActivity main = AppSteps.mainScreen("u1", "Ann");
        AppSteps.backend("create_account", "{\"user_id\":\"u2\",\"user_name\":\"Bob\",\"user_email\":\"b@mail.example\","
                + "\"user_profile\":\"https://www.instagram.com/media/u2/profile.jpg\"}");
        // Three records make two posts. t1 is recorded twice, so its row must come first with 2
        // downloads; t2 is recorded once, so its row comes second with 1.
        record("u2", "video", "t2");
        record("u1", "img", "t1");
        record("u2", "img", "t1");

        showTab(main, 2);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.fragment_trend_list_list);
        Host.waitFor(() -> list.getChildCount() == 2);
        View photoRow = list.getChildAt(0), videoRow = list.getChildAt(1);
        // Any single digit of seconds is accepted, since the elapsed time depends on how fast the
        // test runs.
        assertTrue(Host.texts(photoRow).matches("Bob\n2 downloads\n\\d seconds ago\n"));
        assertTrue(Host.texts(videoRow).matches("Bob\n1 downloads\n\\d seconds ago\n"));
        Host.waitFor(() -> AppSteps.showsPicture(photoRow.findViewById(R.id.row_trend_item_list_imgPostImage))
                && AppSteps.showsPicture(photoRow.findViewById(R.id.row_trend_item_list_imgProfile)));
        assertFalse(photoRow.findViewById(R.id.row_trend_item_list_imgVideoPlay).isShown());

        View play = videoRow.findViewById(R.id.row_trend_item_list_imgVideoPlay);
        VideoView video = (VideoView) videoRow.findViewById(R.id.row_trend_item_list_videoPostVideo);
        assertTrue(play.isShown() && !videoRow.findViewById(R.id.row_trend_item_list_imgPostImage).isShown());
        play.performClick();
        assertTrue(video.isShown() && video.isPlaying() && !play.isShown());
        // A touch on the playing video is expected to pause it and bring the play button back.
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(!video.isPlaying() && play.isShown());

        photoRow.findViewById(R.id.row_trend_item_list_imgDownload).performClick();
        Host.waitFor(() -> Arrays.equals(photo, AppSteps.saved("profil_0.jpg")));
        // The row's download raises the backend count for t1 from 2 to 3.
        Host.waitFor(() -> AppSteps.trend("https://www.instagram.com/p/t1/").getInt("download_count") == 3);

        int[] tapped = {-1};
        ItemClickSupport.attach(list).setOnItemClickListener((recyclerView, position, v) -> tapped[0] = position);
        View swipe = main.findViewById(R.id.fragment_trend_list_swipe);
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
        // Half the layout's height is more than the quarter that the SwipeRefreshLayout stub needs
        // to start a refresh.
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 10 + swipe.getHeight() / 2, 0));
        Host.waitFor(() -> Host.texts(list.getChildAt(0)).contains("3 downloads"));
        list.getChildAt(1).performClick();
        assertEquals(1, tapped[0]);
    }

    @Test
    public void backendNotRunningShowsError() throws Exception {
        Host.startBackend();
        MainActivity main = AppSteps.mainScreen("u1", "Ann");
        Host.stopBackend();
        showTab(main, 2);
        AppSteps.waitForToast("Something went wrong");
    }

    @Test
    public void countAndElapsedTimeRules() {
        Context context = RuntimeEnvironment.getApplication();
        String counts = "";
        // 9999 stays whole, while larger counts become whole thousands, millions or billions:
        // 12345 gives 12K, 1234567 gives 1M and 1234567890 gives 1B.
        for (String count : new String[]{"9999", "12345", "123456", "1234567", "12345678", "123456789", "1234567890"}) {
            counts += AppUtils.abbreviateCount(context, count) + " ";
        }
        assertEquals("9999 12K 123K 1M 12M 123M 1B ", counts);

        String times = "";
        // The largest whole unit is shown with a plural word: 61 seconds gives 1 minutes, 7259
        // seconds gives 2 hours, and 3 days plus an hour gives 3 days.
        for (long seconds : new long[]{59, 61, 2 * 3600 + 59, 3 * 86400 + 3600}) {
            times += AppUtils.formatElapsedTime(new Date(0), new Date(seconds * 1000), context) + ", ";
        }
        assertEquals("59 seconds, 1 minutes, 2 hours, 3 days, ", times);
    }
}
