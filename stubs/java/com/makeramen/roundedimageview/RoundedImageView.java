// Stand-in for RoundedImageView: a plain ImageView (the real one is an AAR whose resources this build cannot merge).
package com.makeramen.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    /**
     * Corner and border attributes are ignored here.
     */
    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
