// Stand-in for the services library's precondition checks (obfuscated name c_2).
package com.google.android.gms.common.internal;

import java.util.Objects;

public class c_2 {
    /** Returns the reference; throws NullPointerException on null. */
    public static <T> T a(T reference) {
        return Objects.requireNonNull(reference);
    }
}
