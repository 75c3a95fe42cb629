package com.google.android.material.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/** Stand-in for Material's TabIndicatorInterpolator: places a tab indicator between two tabs. */
public class TabIndicatorInterpolator {

    /** The bounds of the tab view within its TabLayout. */
    public static RectF calculateIndicatorWidthForTab(TabLayout tabLayout, View tab) {
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    /** Moves the indicator's left and right edges linearly from startTab to endTab as fraction goes from 0 to 1. */
    public void updateIndicatorForOffset(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable indicator) {
        RectF start = calculateIndicatorWidthForTab(tabLayout, startTab);
        RectF end = calculateIndicatorWidthForTab(tabLayout, endTab);
        indicator.setBounds(
                (int) (start.left + (end.left - start.left) * fraction),
                indicator.getBounds().top,
                (int) (start.right + (end.right - start.right) * fraction),
                indicator.getBounds().bottom);
    }
}
