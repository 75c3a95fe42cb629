package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Stand-in for AndroidX's ViewPager: a FrameLayout that shows the adapter's page at the current
 * item. Pages change at once (no scrolling or animation) and only through setCurrentItem; touches
 * go to the FrameLayout (no swiping).
 */
public class ViewPager extends FrameLayout {

    /** Whether a page change waits to be shown. Pages change at once, so it stays false. */
    private boolean mPopulatePending;
    public FragmentPagerAdapter adapter;
    public int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the current page of the new adapter. The pages go into this view, so it needs an id. */
    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        if (getId() == NO_ID) {
            setId(generateViewId());
        }
        currentItem = 0;
        setCurrentItemInternal(0, false, true, 0);
    }

    public void setCurrentItem(int item) {
        mPopulatePending = false;
        setCurrentItemInternal(item, false, false, 0);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        mPopulatePending = false;
        setCurrentItemInternal(item, smoothScroll, false, 0);
    }

    /**
     * Moves to item (kept within the pages), showing it when it is not the current one or when
     * always is set. smoothScroll and velocity are ignored: there is no scrolling.
     */
    void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem && !always) {
            return;
        }
        currentItem = item;
        adapter.showPage(this, item);
    }
}
