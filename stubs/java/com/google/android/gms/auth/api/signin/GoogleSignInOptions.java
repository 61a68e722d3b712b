// Stand-in for the sign-in service's options: nothing to choose here.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /** The default sign-in. */
    public static final GoogleSignInOptions e = new GoogleSignInOptions();

    public static class a_2 {
        public a_2(GoogleSignInOptions options) {
        }

        /** Asks for the email. */
        public a_2 b() {
            return this;
        }

        /** Builds. */
        public GoogleSignInOptions d() {
            return e;
        }
    }
}
