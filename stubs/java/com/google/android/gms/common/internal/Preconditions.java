// Stand-in for the services library's precondition checks.
package com.google.android.gms.common.internal;

import java.util.Objects;

public class Preconditions {
    /** Returns the reference; throws NullPointerException on null. */
    public static <T> T checkNotNull(T reference) {
        return Objects.requireNonNull(reference);
    }
}
