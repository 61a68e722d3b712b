// Stand-in for the sign-in service's account.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String id, name, email, photo;

    public GoogleSignInAccount(String id, String name, String email, String photo) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.photo = photo;
    }

    /** The id. */
    public String a() {
        return id;
    }

    /** The name. */
    public String d() {
        return name;
    }

    /** The email. */
    public String c() {
        return email;
    }

    /** The photo, or null. */
    public Uri g() {
        return photo == null ? null : Uri.parse(photo);
    }
}
