// Stand-in for the sign-in service's API (obfuscated name a_2), not rebuilt: the sign-in Intent is answered
// by whoever plays the sign-in screen with a reply carrying the account as the extras below; a reply
// without an id or email is a failed sign-in. Silent sign-in is done only after a successful sign-in in the
// same process (the same Application), with that account.
package com.google.android.gms.auth.api;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.b_2;
import com.google.android.gms.common.api.c_2;
import com.google.android.gms.common.api.d;

public class a_2 {
    public static final String SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_ID = "account_id", EXTRA_NAME = "account_name",
            EXTRA_EMAIL = "account_email", EXTRA_PHOTO = "account_photo";

    /** The sign-in API. */
    public static final Object f = SIGN_IN;
    /** The sign-in calls. */
    public static final a_2 k = new a_2();

    private Context signedInApplication;
    private GoogleSignInAccount signedInAccount;

    /** The sign-in Intent. */
    public Intent a(c_2 client) {
        signedInApplication = client.a.getApplicationContext();
        signedInAccount = null;
        return new Intent(SIGN_IN);
    }

    /** The result of a sign-in reply. */
    public b_2 a(Intent reply) {
        signedInAccount = null;
        if (reply != null && reply.getStringExtra(EXTRA_ID) != null && reply.getStringExtra(EXTRA_EMAIL) != null) {
            signedInAccount = new GoogleSignInAccount(reply.getStringExtra(EXTRA_ID), reply.getStringExtra(EXTRA_NAME),
                    reply.getStringExtra(EXTRA_EMAIL), reply.getStringExtra(EXTRA_PHOTO));
        }
        return new b_2(signedInAccount);
    }

    /** Silent sign-in. */
    public d<b_2> b(c_2 client) {
        boolean sameProcess = client.a.getApplicationContext() == signedInApplication;
        return new d<>(sameProcess && signedInAccount != null ? new b_2(signedInAccount) : null);
    }
}
