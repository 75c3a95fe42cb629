package com.lihang;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for ShadowLayout (com.lihang): a FrameLayout with a rounded, filled background. No
 * shadow is drawn.
 */
public class ShadowLayout extends FrameLayout {

    public final GradientDrawable shape = new GradientDrawable();

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fills the background with the colour, keeping the corner radius. */
    public void setLayoutBackground(int color) {
        shape.setColor(color);
        setBackground(shape);
    }

    /** Corner radius in pixels of the background set by setLayoutBackground. */
    public void setCornerRadius(int radius) {
        shape.setCornerRadius(radius);
        invalidate();
    }
}
