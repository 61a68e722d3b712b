// The host's part, with Robolectric standing in for the device: starts the two server stand-ins, starts the
// launcher activity that the manifest names, answers the storage permission request as the user would,
// waits on the main thread, and shows the screen as text and as a PNG.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public final class Host {
    public static final File SITE_DATA = new File("target/site-data");

    /** Starts the backend stand-in afresh, with nothing stored. */
    public static void startBackend() throws Exception {
        stopBackend();
        start("127.0.0.2", "python3", "stubs/backend.py", "target/site.pem");
    }

    public static void stopBackend() {
        running("stubs/backend.py").forEach(server -> {
            server.destroy();
            server.onExit().join();
        });
    }

    /** Starts the site stand-in, serving SITE_DATA, unless it runs. */
    public static void startSite() throws Exception {
        if (running("stubs/site.py").count() == 0) {
            SITE_DATA.mkdirs();
            start("127.0.0.1", "python3", "stubs/site.py", SITE_DATA.getPath(), "target/site.pem");
        }
    }

    /** The servers this JVM started, whichever test sandbox started them. */
    private static Stream<ProcessHandle> running(String script) {
        return ProcessHandle.current().children().filter(child -> child.info().commandLine().orElse("").contains(script));
    }

    /** Runs the command, a server on port 443 of the address, and waits until it answers. */
    private static void start(String address, String... command) throws Exception {
        if (open(address)) throw new IllegalStateException("another program holds " + address + ":443");
        Process process = new ProcessBuilder(command).inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 100 && !open(address); i++) Thread.sleep(50);
    }

    private static boolean open(String address) {
        try (Socket socket = new Socket(address, 443)) {
            return true;
        } catch (Exception closed) {
            return false;
        }
    }

    /** Starts the launcher activity and answers its permission request, if it asks: allowed or refused. */
    public static Activity launch(boolean allow) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) return activity; // allowed before
        int[] results = new int[request.requestedPermissions.length];
        if (allow) {
            // Robolectric keeps a grant only if set here, while on a device the user's answer
            // stores it.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, -1);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return activity;
    }

    /** Runs the main thread, its clock keeping pace with real time, until the condition holds (20 seconds at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Robolectric's main looper runs only when idled, while a device's runs by itself.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return;
        }
        throw new AssertionError("timed out");
    }

    /** Runs the main thread for the given real time, as the splash delay needs. */
    public static void pass(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** The texts that the view shows, a line each. */
    public static String texts(View view) {
        if (!view.isShown()) return "";
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() > 0 ? text + "\n" : "";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    public static void screenshot(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
