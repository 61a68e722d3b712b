// Stand-in for the sign-in service's connection result (obfuscated name a_2).
package com.google.android.gms.common;

public class a_2 {
    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    /** The message. */
    public String e() {
        return message;
    }
}
