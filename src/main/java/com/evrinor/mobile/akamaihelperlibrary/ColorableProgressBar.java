package com.evrinor.mobile.akamaihelperlibrary;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A spinning progress bar in a colour the app sets. */
public class ColorableProgressBar extends ProgressBar
{
    public ColorableProgressBar(Context context)
    {
        super(context);
    }

    public ColorableProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ColorableProgressBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(int color)
    {
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
