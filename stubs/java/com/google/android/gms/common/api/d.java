// Stand-in for the sign-in service's pending result (obfuscated name d): done when it holds a result.
package com.google.android.gms.common.api;

public class d<R> {
    private final R result;

    public d(R result) {
        this.result = result;
    }

    /** Done. */
    public boolean a() {
        return result != null;
    }

    /** The result. */
    public R b() {
        return result;
    }
}
