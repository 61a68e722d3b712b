// Stand-in for the sign-in service's connection result.
package com.google.android.gms.common;

public class ConnectionResult {
    private final String message;

    public ConnectionResult(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
