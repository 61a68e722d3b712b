package com.sylero.instagramsaverpro.util;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.e_2;
import com.sylero.instagramsaverpro.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ImageLoader
{
    public static synchronized void loadImage(Context context,String imgUrl,ImageView imgTarget)
    {
        e_2.b(context).a(imgUrl).b().
                a(R.drawable.logo)
                .c()
                .a(imgTarget);

    }

    public static synchronized void loadRoundedImage(Context context,String imgUrl,RoundedImageView imgTarget)
    {
        e_2.b(context).a(imgUrl).b().
                a(R.drawable.logo)
                .c()
                .a(imgTarget);

    }
}
