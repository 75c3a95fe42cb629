/*
 * ViewPager variant whose swiping can be switched off and whose page changes can jump without
 * animation. SeNavigation turns both flags on so that only tab clicks move between pages.
 */
package com.selrovio.libsenavigation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ExtViewPager extends ViewPager {

    public boolean noScroll = false;
    public boolean noAnimation = false;


    public ExtViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item){
        // The one-argument form animates only while noAnimation is false. The two-argument
        // override below drops its smoothScroll flag and calls the base single-argument version,
        // so noAnimation applies only through this method.
        super.setCurrentItem(item, !noAnimation);
    }

    // 忽略平滑滚动参数
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item);
    }

    public void setNoAnimation(boolean noAnimation) {
        this.noAnimation = noAnimation;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false from both touch handlers while noScroll is set means the pager neither
        // consumes nor intercepts drags, so its pages cannot be swiped.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }
}
