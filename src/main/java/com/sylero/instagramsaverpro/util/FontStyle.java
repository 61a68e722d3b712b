/*
 * Wraps one asset font per constant and applies it to text views, loading each Typeface on first
 * use and sharing it afterwards so repeated binds do not reload the file.
 */
package com.sylero.instagramsaverpro.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.ArrayList;

public class FontStyle
{
    public static final FontStyle KALIN = new FontStyle("fonts/font_kalin.ttf");

    public static final FontStyle INCE = new FontStyle("fonts/font_ince.ttf");

    public static final FontStyle NORMAL= new FontStyle("fonts/font_normal.ttf");

    /**
     * Volatile so the unlocked null check sees a fully created Typeface published by another
     * thread.
     */
    private volatile Typeface typeface;

    private final String fontPath;

    private FontStyle(String fontPath)
    {
        this.fontPath = fontPath;
    }

    public void applyFont(Context context, TextView tv)
    {
        if (typeface == null)
        {
            synchronized (this)
            {
                if (typeface == null)
                {
                    typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
                }
            }
        }
        tv.setTypeface(typeface);
    }


    /**
     * A null list is a no-op; the typeface is checked for each view but loaded at most once.
     */
    public void applyFonts(Context context, ArrayList<TextView> textViewList)
    {
        if(textViewList !=null)
        {
            for(int i=0;i<textViewList.size();i++)
            {
                TextView textView= textViewList.get(i);


                if (typeface == null)
                {
                    synchronized (this)
                    {
                        if (typeface == null)
                        {
                            typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
                        }
                    }
                }
                textView.setTypeface(typeface);
            }
        }
    }
}
