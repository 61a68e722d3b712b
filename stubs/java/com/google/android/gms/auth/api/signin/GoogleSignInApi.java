// Stand-in for the sign-in service's calls, not rebuilt: the sign-in Intent is answered by whoever plays
// the sign-in screen with a reply carrying the account as the extras below; a reply without an id or email
// is a failed sign-in. Silent sign-in is done only after a successful sign-in in the same process (the same
// Application), with that account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;

public class GoogleSignInApi {
    public static final String SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_ID = "account_id", EXTRA_NAME = "account_name",
            EXTRA_EMAIL = "account_email", EXTRA_PHOTO = "account_photo";

    private Context signedInApplication;
    private GoogleSignInAccount signedInAccount;

    public Intent getSignInIntent(GoogleApiClient client) {
        signedInApplication = client.context.getApplicationContext();
        signedInAccount = null;
        return new Intent(SIGN_IN);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent reply) {
        signedInAccount = null;
        if (reply != null && reply.getStringExtra(EXTRA_ID) != null && reply.getStringExtra(EXTRA_EMAIL) != null) {
            signedInAccount = new GoogleSignInAccount(reply.getStringExtra(EXTRA_ID), reply.getStringExtra(EXTRA_NAME),
                    reply.getStringExtra(EXTRA_EMAIL), reply.getStringExtra(EXTRA_PHOTO));
        }
        return new GoogleSignInResult(signedInAccount);
    }

    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        boolean sameProcess = client.context.getApplicationContext() == signedInApplication;
        return new OptionalPendingResult<>(sameProcess && signedInAccount != null ? new GoogleSignInResult(signedInAccount) : null);
    }
}
