/*
 * Checks the clipboard path end to end. Launching the app starts CopyPostUrlListen, and a copied
 * post link then opens MainActivity only while the flag is on. Nothing opens for other text, with
 * the flag off, or after the service is destroyed.
 */
package com.sylero.instagramsaverpro;

import static com.sylero.instagramsaverpro.AppSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.sylero.instagramsaverpro.background_services.CopyPostUrlListen;
import com.sylero.instagramsaverpro.helper.ApiHelper;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class CopyLinkTest {

    @Test
    public void copiedLinkOpensMainScreenOnlyWithTheFlag() throws Exception {
        Host.startBackend();
        Host.startSite();
        AppSteps.sitePicture("p/c1/image.jpg");
        Activity splash = Host.launch(true);
        ShadowApplication app = shadowOf((Application) splash.getApplicationContext());
        Intent start = app.getNextStartedService();
        assertEquals(CopyPostUrlListen.class.getName(), start.getComponent().getClassName());
        // create registers the clipboard listener; the service is built from the intent the launch
        // started, so it matches what the app requested.
        ServiceController<CopyPostUrlListen> service = Robolectric.buildService(CopyPostUrlListen.class, start).create().startCommand(0, 1);

        new ApiHelper().saveFlag(splash, "shared_download_after_shared", true);
        AppSteps.copy("https://www.instagram.com/p/c1/");
        Intent opened = app.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        // The fast download screen reads the clipboard on resume, so its link text proves the
        // copied URL reached it.
        Host.waitFor(() -> text(main, R.id.fragment_fast_download_textManuelLink).equals("URL : https://www.instagram.com/p/c1/"));

        // Clearing the recorded starts makes each later assertNull refer only to the copy just
        // made.
        app.clearNextStartedActivities();
        AppSteps.copy("some other text");
        assertNull(app.getNextStartedActivity());
        new ApiHelper().saveFlag(splash, "shared_download_after_shared", false);
        AppSteps.copy("https://www.instagram.com/p/c1/");
        assertNull(app.getNextStartedActivity());

        new ApiHelper().saveFlag(splash, "shared_download_after_shared", true);
        // Destroying removes the listener, so even with the flag back on, a copied link starts
        // nothing.
        service.destroy();
        AppSteps.copy("https://www.instagram.com/p/c1/");
        assertNull(app.getNextStartedActivity());
    }
}
