// Stand-in for the Glide entry (obfuscated name e_2): hands on to Glide 3.7.0.
package com.a.a;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class e_2 {
    private final RequestManager manager;

    private e_2(RequestManager manager) {
        this.manager = manager;
    }

    public static e_2 a(Activity activity) {
        return new e_2(Glide.with(activity));
    }

    public static e_2 b(Context context) {
        return new e_2(Glide.with(context));
    }

    /** Loads a URL. */
    public c_2 a(String url) {
        return new c_2(manager.load(url));
    }

    /** Loads a resource. */
    public c_2 a(int resourceId) {
        return new c_2(manager.load(resourceId));
    }
}
