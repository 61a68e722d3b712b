// Stand-in for the sign-in service's entry: its API and its calls (see GoogleSignInApi).
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public class Auth {
    public static final Object GOOGLE_SIGN_IN_API = com.google.android.gms.auth.api.signin.GoogleSignInApi.SIGN_IN;
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
