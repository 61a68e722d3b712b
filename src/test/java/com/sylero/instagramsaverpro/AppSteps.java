package com.sylero.instagramsaverpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.auth.api.a_2;

import host.Host;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** What a user, the sign-in screen and the backend's other clients do in the tests. */
final class AppSteps {

    static Intent account(String id, String name) {
        return new Intent().putExtra(a_2.EXTRA_ID, id).putExtra(a_2.EXTRA_NAME, name)
                .putExtra(a_2.EXTRA_EMAIL, id + "@mail.example").putExtra(a_2.EXTRA_PHOTO, "https://www.instagram.com/media/" + id + "/profile.jpg");
    }

    /** From the launcher, taps sign-in after the splash delay and answers the sign-in screen with the reply. */
    static Activity signIn(Intent reply) throws Exception {
        Activity splash = Host.launch(true);
        Host.pass(3500);
        splash.findViewById(R.id.activity_splash_screen_btnGoogleSignIn).performClick();
        ShadowActivity.IntentForResult request = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(2222, request.requestCode);
        shadowOf(splash).receiveResult(request.intent, Activity.RESULT_OK, reply);
        return splash;
    }

    /** Signs in and opens the main screen that the splash starts. */
    static MainActivity mainScreen(String id, String name) throws Exception {
        Activity splash = signIn(account(id, name));
        Host.waitFor(splash::isFinishing);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void waitForToast(String text) throws InterruptedException {
        Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A file that the site stand-in serves. */
    static byte[] siteFile(String path, byte[] bytes) throws Exception {
        File file = new File(Host.SITE_DATA, path);
        file.getParentFile().mkdirs();
        return Files.write(file.toPath(), bytes).toFile().exists() ? bytes : null;
    }

    static File saved(String name) {
        return new File(android.os.Environment.getExternalStorageDirectory(), "Post Saver/" + name);
    }

    /** Calls the backend stand-in directly. */
    static JSONObject backend(String call, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://backend.example/restapi/v1/" + call).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return new JSONObject(body.toString("UTF-8"));
        }
    }
}
