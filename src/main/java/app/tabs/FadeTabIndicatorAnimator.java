package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

import app.animation.LerpUtils;

public class FadeTabIndicatorAnimator extends TabIndicatorInterpolator {
  /**
   * Each half of the fraction range picks a tab outright, so the indicator never sits between
   * tabs.
   */
  @Override
  public void updateIndicatorForOffset(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable indicator) {
    // The indicator jumps to the end tab once the fade passes the halfway point.
    RectF startPosition = calculateIndicatorWidthForTab(tabLayout, fraction < 0.5f ? startTab : endTab);

    // Calculate content alpha
    float interp = fraction < 0.5f
        ? LerpUtils.lerpInRange(1.0f, 0.0f, 0.0f, 0.5f, fraction)
        : LerpUtils.lerpInRange(0.0f, 1.0f, 0.5f, 1.0f, fraction);

    // Only the horizontal extent follows the tab; top and bottom are kept from the current bounds.
    indicator.setBounds(
        (int) startPosition.left,
        indicator.getBounds().top,
        (int) startPosition.right,
        indicator.getBounds().bottom);

    // Set content alpha for the Fade Effect
    indicator.setAlpha((int) (interp * 255f));
  }
}
