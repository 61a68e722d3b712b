// Stand-in for the support library's fragment manager (obfuscated name r): hands on to the framework's.
package android.support.v4.b;

import android.app.FragmentManager;

public class r {
    private final FragmentManager manager;

    public r(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public w a() {
        return new w(manager.beginTransaction());
    }
}
