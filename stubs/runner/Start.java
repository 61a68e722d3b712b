// Starts the app as its host would (see host.Host): the launcher activity with storage access allowed, past the
// splash delay; prints the screen's texts and writes it to target/start.png. Run: mvn -q test -Dtest=Start
import android.app.Activity;
import android.view.View;

import java.io.File;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Host.startBackend();
        Host.startSite();
        Activity activity = Host.launch(true);
        // The main thread stands still here unless run.
        Host.pass(3500);
        View screen = activity.getWindow().getDecorView();
        System.out.println(Host.texts(screen));
        Host.screenshot(screen, new File("target/start.png"));
    }
}
