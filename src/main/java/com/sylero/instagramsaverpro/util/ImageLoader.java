/*
 * Loads a remote image into a view with Glide, scaled by fitCenter, showing the app logo until it
 * arrives and cross-fading in; the two methods behave the same, one is typed for RoundedImageView.
 */
package com.sylero.instagramsaverpro.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylero.instagramsaverpro.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ImageLoader
{
    public static synchronized void loadImage(Context context,String imgUrl,ImageView imgTarget)
    {
        Glide.with(context).load(imgUrl).fitCenter().
                placeholder(R.drawable.logo)
                .crossFade()
                .into(imgTarget);

    }

    public static synchronized void loadRoundedImage(Context context,String imgUrl,RoundedImageView imgTarget)
    {
        Glide.with(context).load(imgUrl).fitCenter().
                placeholder(R.drawable.logo)
                .crossFade()
                .into(imgTarget);

    }
}
