package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

import app.animation.LerpUtils;

public class SlideTabIndicatorAnimator extends TabIndicatorInterpolator {

  /**
   * Maps 0..1 onto 0..1 with a slow start: at 0.5 it gives about 0.293.
   */
  public static float easeInSine(float t) {
    return (float)(1 - Math.cos(t * Math.PI / 2));
  }

  @Override
  public void updateIndicatorForOffset(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable indicator) {
    RectF startPosition = calculateIndicatorWidthForTab(tabLayout, startTab);
    RectF endPosition = calculateIndicatorWidthForTab(tabLayout, endTab);

    // Check if it moves from left to right.
    boolean movesLeftToRight = startPosition.left < endPosition.left;

    // Apply a different interpolator to the left and right edge to make the effect of the left in
    // accelerating and the right out accelerating, or the reverse.
    float interpLeft = movesLeftToRight ? easeInSine(fraction) : (float) Math.sin(Math.PI * fraction / 2);
    // The leading edge uses sine, which is about 0.707 at 0.5 while the trailing edge is about
    // 0.293, so the indicator stretches mid-move and shrinks at arrival.
    float interpRight = movesLeftToRight ? (float) Math.sin(Math.PI * fraction / 2) : easeInSine(fraction);
    // Left and right come from separate interpolations; positions are truncated to int before
    // lerping.
    indicator.setBounds(LerpUtils.lerp((int) startPosition.left, (int) endPosition.left, interpLeft),
        indicator.getBounds().top,
        LerpUtils.lerp((int) startPosition.right, (int) endPosition.right, interpRight),
        indicator.getBounds().bottom);
  }
}
