/*
 * Helpers shared by the Robolectric tests: building a sign-in reply, driving the splash into the
 * main screen, writing files the test site serves, checking rendered pixels and saved files,
 * setting the clipboard, and posting directly to the backend. The sign-in steps chain together:
 * mainScreen calls signIn with the intent from account, then builds MainActivity from the intent
 * the splash starts once it finishes.
 */
package com.sylero.instagramsaverpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import host.Host;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** What a user, the sign-in screen and the backend's other clients do in the tests. */
final class AppSteps {

    /**
     * The email and profile photo are derived from the id; the caller chooses only the id and the
     * name.
     */
    static Intent account(String id, String name) {
        return new Intent().putExtra(GoogleSignInApi.EXTRA_ID, id).putExtra(GoogleSignInApi.EXTRA_NAME, name)
                .putExtra(GoogleSignInApi.EXTRA_EMAIL, id + "@mail.example").putExtra(GoogleSignInApi.EXTRA_PHOTO, "https://www.instagram.com/media/" + id + "/profile.jpg");
    }

    /** From the launcher, taps sign-in after the splash delay and answers the sign-in screen with the reply. */
    static Activity signIn(Intent reply) throws Exception {
        Activity splash = Host.launch(true);
        // 3500 ms is past the splash delay; LaunchTest shows the sign-in button still hidden at
        // 2500 ms and visible by 3500 ms.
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
        // The splash finishes after handling the reply. Its next started intent is the one that
        // opens the main screen, and setup runs that screen through to resume.
        Host.waitFor(splash::isFinishing);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void waitForToast(String text) throws Exception {
        Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A file that the site stand-in serves. */
    static byte[] siteFile(String path, byte[] bytes) throws Exception {
        File file = new File(Host.SITE_DATA, path);
        // Creates directories for nested paths such as p/photo1/image.jpg; returning the bytes
        // lets callers compare them with the saved copy.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return bytes;
    }

    /** A red picture that the site stand-in serves. */
    static byte[] sitePicture(String path) throws Exception {
        Bitmap picture = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // JPEG at quality 90 is lossy, so callers must compare saved files with these exact
        // returned bytes, not with the bitmap.
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return siteFile(path, jpeg.toByteArray());
    }

    /** Whether the view shows the red picture in its middle. */
    static boolean showsPicture(View view) {
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        // Samples only the centre pixel. The thresholds of red above 200 and green below 60
        // tolerate JPEG colour shifts while rejecting a blank or white view.
        int middle = screen.getPixel(view.getWidth() / 2, view.getHeight() / 2);
        return Color.red(middle) > 200 && Color.green(middle) < 60;
    }

    /** The bytes of a file saved in the app's folder, none while it is missing. */
    static byte[] saved(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Post Saver/" + name);
        // Returning an empty array instead of throwing lets waitFor loops keep polling until the
        // download appears.
        return file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
    }

    /**
     * Setting the primary clip notifies primary-clip listeners, such as the one CopyPostUrlListen
     * registers, which is how CopyLinkTest reaches the service.
     */
    static void copy(String text) {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", text));
    }

    /** The backend's trend entry of a post, or null. */
    static JSONObject trend(String url) throws Exception {
        // Queries as user u1 and scans the list in order, returning the first entry whose url
        // matches.
        JSONArray trends = backend("trend_list", "{\"user_id\":\"u1\"}").getJSONArray("trends");
        for (int i = 0; i < trends.length(); i++) {
            if (trends.getJSONObject(i).getString("url").equals(url)) return trends.getJSONObject(i);
        }
        return null;
    }

    /** Calls the backend stand-in directly. */
    static JSONObject backend(String call, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://backend.example/restapi/v1/" + call).openConnection();
        // setDoOutput makes HttpURLConnection send a POST carrying the JSON body.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes("UTF-8"));
        }
        // getInputStream throws IOException for an error status, so a failing backend call fails
        // the test rather than returning a body.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return new JSONObject(body.toString("UTF-8"));
        }
    }
}
