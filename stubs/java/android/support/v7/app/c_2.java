// Stand-in for the support library's activity base (obfuscated name c_2): hands on to the framework Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.b.r;
import android.support.v7.widget.Toolbar;

public class c_2 extends Activity {

    /** Sets the toolbar as the action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The fragment manager. */
    public r e() {
        return new r(getFragmentManager());
    }
}
