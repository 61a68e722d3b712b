// Stand-in for the sign-in service's client (obfuscated name c_2): it only keeps the context it was built with.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class c_2 {
    public final Context a;

    c_2(Context context) {
        a = context;
    }

    public static class a_2 {
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** Manages the connection with the activity; it never fails here. */
        public a_2 a(Activity activity, c_3 listener) {
            return this;
        }

        /** Adds an API. */
        public a_2 a(Object api, GoogleSignInOptions options) {
            return this;
        }

        /** Builds. */
        public c_2 b() {
            return new c_2(context);
        }
    }

    public interface c_3 {
        /** The connection failed. */
        void a(com.google.android.gms.common.a_2 result);
    }
}
