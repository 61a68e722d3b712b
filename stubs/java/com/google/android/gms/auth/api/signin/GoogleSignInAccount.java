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

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    /** The photo, or null. */
    public Uri getPhotoUrl() {
        return photo == null ? null : Uri.parse(photo);
    }
}
