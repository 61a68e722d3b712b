// Stand-in for Glide's request builder (obfuscated name c_2): hands on to Glide 3.7.0.
package com.a.a;

import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;

public class c_2 {
    private final DrawableRequestBuilder<?> request;

    c_2(DrawableRequestBuilder<?> request) {
        this.request = request;
    }

    /** Center crop. */
    public c_2 a() {
        request.centerCrop();
        return this;
    }

    /** Fit center. */
    public c_2 b() {
        request.fitCenter();
        return this;
    }

    /** Placeholder. */
    public c_2 a(int resourceId) {
        request.placeholder(resourceId);
        return this;
    }

    /** Cross fade. */
    public c_2 c() {
        request.crossFade();
        return this;
    }

    /** Into the view. */
    public void a(ImageView view) {
        request.into(view);
    }
}
