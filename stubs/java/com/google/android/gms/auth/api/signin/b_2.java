// Stand-in for the sign-in service's result (obfuscated name b_2).
package com.google.android.gms.auth.api.signin;

public class b_2 {
    private final GoogleSignInAccount account;

    public b_2(GoogleSignInAccount account) {
        this.account = account;
    }

    /** Success. */
    public boolean c() {
        return account != null;
    }

    /** The account. */
    public GoogleSignInAccount a() {
        return account;
    }
}
