/*
 * Covers the splash and main screens. With storage permission granted, the splash shows the app
 * name and version and reveals sign-in between 2500 and 3500 ms. When permission is refused, a
 * snackbar's enable action opens this app's system settings and sign-in stays hidden. The
 * main-screen test walks the bottom navigation tabs, then checks the first-start tip and the exit
 * confirmation on back.
 */
package com.sylero.instagramsaverpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.sylero.instagramsaverpro.fragment.FastDownloadFragment;
import com.sylero.instagramsaverpro.fragment.SearchUserFragment;
import com.sylero.instagramsaverpro.fragment.SettingsFragment;
import com.sylero.instagramsaverpro.fragment.TrendListFragment;

import host.Host;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void allowedShowsNameVersionThenSignIn() throws Exception {
        Activity splash = Host.launch(true);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("Post Saver\nPost Saver-v1.0\n", Host.texts(splash.getWindow().getDecorView()));
        View signIn = splash.findViewById(R.id.activity_splash_screen_btnGoogleSignIn);
        // Time advances in two steps, so the button is checked both before and after the splash
        // delay.
        Host.pass(2500);
        assertFalse(signIn.isShown());
        Host.pass(1000);
        assertTrue(signIn.isShown());
    }

    @Test
    public void refusedShowsSnackbarWhoseEnableOpensAppSettings() throws Exception {
        Activity splash = Host.launch(false);
        View content = splash.findViewById(android.R.id.content);
        assertTrue(Host.texts(content).contains(splash.getString(R.string.permission_request)));

        ArrayList<View> enable = new ArrayList<>();
        content.findViewsWithText(enable, splash.getString(R.string.enable), View.FIND_VIEWS_WITH_TEXT);
        // The snackbar action is found by its text, and the first match is clicked.
        enable.get(0).performClick();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this package through a package: URI.
        assertEquals("package:com.sylero.instagramsaverpro", settings.getDataString());
        Host.pass(3500);
        // Even after the delay, a refused permission keeps sign-in hidden.
        assertFalse(splash.findViewById(R.id.activity_splash_screen_btnGoogleSignIn).isShown());
    }

    @Test
    public void mainScreenTabsTipAndBack() throws Exception {
        Host.startBackend();
        MainActivity main = AppSteps.mainScreen("u1", "Ann");
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        assertEquals("Post Saver", toolbar.getTitle());

        BottomNavigationView navigation = (BottomNavigationView) main.findViewById(R.id.navigation);
        String[] subtitles = {"Fast download", "Profile image", "Trend", "Settings"};
        Class<?>[] screens = {FastDownloadFragment.class, SearchUserFragment.class, TrendListFragment.class, SettingsFragment.class};
        // The order 0, 3, 2, 1, 0 visits every tab and returns to the first. Tab 0 is clicked only
        // when it is not already checked, so the first pass just verifies the default screen.
        for (int tab : new int[]{0, 3, 2, 1, 0}) {
            if (tab != 0 || navigation.getMenu().getItem(0).isChecked() == false) navigation.getChildAt(tab).performClick();
            Host.pass(100);
            assertEquals(subtitles[tab], toolbar.getSubtitle());
            assertTrue(navigation.getMenu().getItem(tab).isChecked());
            // Each tab must put its fragment type into the activity_ana_ekran container and set
            // the matching subtitle.
            assertTrue(screens[tab].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.activity_ana_ekran)));
        }
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.activity_ana_ekran);
        navigation.getChildAt(0).performClick();
        Host.pass(100);
        // Clicking the tab that is already selected keeps the same fragment instance instead of
        // replacing it.
        assertSame(shown, main.getSupportFragmentManager().findFragmentById(R.id.activity_ana_ekran));

        // The tip shows on each start until it is understood.
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.teach_text), shadowOf(tip).getMessage());
        // A new main screen shows a new tip while the tip is unconfirmed. After the positive
        // button, the next screen shows none, so the latest dialog is still the confirmed one.
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != tip && again.isShowing());
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.pass(0);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());

        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.do_you_exit), shadowOf(exit).getMessage());
        // Negative dismisses without finishing; only the positive button of a fresh dialog
        // finishes the activity.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.pass(0);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.pass(0);
        assertTrue(main.isFinishing());
    }
}
