/*
 * Checks the settings tab against the backend. A privacy value of 1 stored before the tab opens
 * must show as a checked switch and keep the user's recorded download out of the trends. Each tap
 * must store the other value and add or remove that trend. The shared switch starts checked, and
 * each tap flips a local flag read back through ApiHelper. With the backend stopped, opening the
 * tab must give an error toast.
 */
package com.sylero.instagramsaverpro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.sylero.instagramsaverpro.helper.ApiHelper;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * This is the post URL that record builds for code s1, so trend(POST) finds the download
     * recorded below.
     */
    static final String POST = "https://www.instagram.com/p/s1/";

    @Before
    public void backend() throws Exception {
        Host.startBackend();
    }

    @Test
    public void privacyIsReadAndWrittenAndTheFlagIsSaved() throws Exception {
        MainActivity main = AppSteps.mainScreen("u1", "Ann");
        AppSteps.backend("set_privacy", "{\"user_id\":\"u1\",\"privacy\":\"1\"}");
        TrendListTest.record("u1", "img", "s1");
        TrendListTest.showTab(main, 3);

        Switch privacy = (Switch) main.findViewById(R.id.fragment_settings_switchPrivacy);
        Host.waitFor(privacy::isChecked);
        assertNull(AppSteps.trend(POST));
        privacy.performClick();
        Host.waitFor(() -> AppSteps.backend("get_privacy", "{\"user_id\":\"u1\"}").getString("privacy").equals("0"));
        assertNotNull(AppSteps.trend(POST));
        privacy.performClick();
        Host.waitFor(() -> AppSteps.trend(POST) == null);

        Switch shared = (Switch) main.findViewById(R.id.fragment_settings_switchShared);
        assertTrue(shared.isChecked());
        shared.performClick();
        assertFalse(new ApiHelper().readFlag(main, "shared_download_after_shared"));
        shared.performClick();
        assertTrue(new ApiHelper().readFlag(main, "shared_download_after_shared"));
    }

    @Test
    public void backendNotRunningShowsError() throws Exception {
        MainActivity main = AppSteps.mainScreen("u1", "Ann");
        Host.stopBackend();
        TrendListTest.showTab(main, 3);
        AppSteps.waitForToast("Something went wrong");
    }
}
