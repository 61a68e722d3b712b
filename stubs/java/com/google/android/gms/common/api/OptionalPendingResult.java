// Stand-in for the sign-in service's pending result: done when it holds a result.
package com.google.android.gms.common.api;

/**
 * Gives null when not done, where the library throws.
 */
public class OptionalPendingResult<R> {
    private final R result;

    public OptionalPendingResult(R result) {
        this.result = result;
    }

    public boolean isDone() {
        return result != null;
    }

    public R get() {
        return result;
    }
}
