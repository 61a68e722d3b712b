/*
 * Covers sign-in from the splash screen, where AppSteps.signIn answers the sign-in request with a
 * reply. A good account must finish the splash, start MainActivity, register the user on the
 * backend and be stored locally with error 0. A second launch in the same process then signs in
 * silently. A reply without an account, an account the backend refuses and a stopped backend each
 * give their own toast and leave the splash open.
 */
package com.sylero.instagramsaverpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sylero.instagramsaverpro.util.AppUtils;

import host.Host;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void backend() throws Exception {
        Host.startBackend();
    }

    @Test
    public void accountIsRegisteredKeptAndMainScreenOpens() throws Exception {
        Activity splash = AppSteps.signIn(AppSteps.account("u1", "Ann"));
        Host.waitFor(splash::isFinishing);
        // Robolectric records started activities instead of running them, so the next one is read
        // from the splash's shadow.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        assertEquals("false", AppSteps.backend("get_privacy", "{\"user_id\":\"u1\"}").getString("error"));
        HashMap<String, String> account = AppUtils.loadAccount(splash);
        assertEquals("0", account.get("error"));
        assertEquals("1", account.get("id"));
        assertEquals("u1 Ann u1@mail.example https://www.instagram.com/media/u1/profile.jpg", account.get("user_id") + " "
                + account.get("user_name") + " " + account.get("user_email") + " " + account.get("user_profile"));

        // A later start in the same process signs in silently, without the button.
        Activity again = Host.launch(true);
        Host.waitFor(again::isFinishing);
        assertFalse(again.findViewById(R.id.activity_splash_screen_btnGoogleSignIn).isShown());
        assertEquals("0", AppUtils.loadAccount(again).get("error"));
    }

    @Test
    public void replyWithoutAccountFails() throws Exception {
        // An empty reply lacks the id and email that GoogleSignInApi needs, so the sign-in result
        // is a failure.
        AppSteps.signIn(new Intent());
        AppSteps.waitForToast("Sign-in failed");
    }

    @Test
    public void backendRefusingTheAccountShowsError() throws Exception {
        // The account has no display name; the backend is expected to refuse it, and the account
        // is then stored with error 1.
        Activity splash = AppSteps.signIn(AppSteps.account("u2", null));
        AppSteps.waitForToast("Something went wrong");
        assertFalse(splash.isFinishing());
        assertEquals("1", AppUtils.loadAccount(splash).get("error"));
    }

    @Test
    public void backendNotRunningShowsLoginError() throws Exception {
        Host.stopBackend();
        Activity splash = AppSteps.signIn(AppSteps.account("u3", "Cem"));
        AppSteps.waitForToast("Could not log in");
        assertFalse(splash.isFinishing());
    }
}
