package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Stand-in for Material's TabLayout: a row of text tabs; a tap selects a tab and tells the
 * listener (d_2). The selected tab shows at full strength, the others faded.
 */
public class TabLayout extends LinearLayout {

    /** The tabs in the order they were added. */
    public final ArrayList<Tab> a = new ArrayList<>();
    private Tab selected;
    private d_2 listener;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** A new tab, not yet added. */
    public Tab i() {
        return new Tab(this);
    }

    /** Adds tab at the end, selecting it when setSelected is true. */
    public void a(Tab tab, boolean setSelected) {
        tab.d = a.size();
        a.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        tab.view.setAlpha(0.5f);
        if (setSelected) {
            select(tab);
        }
    }

    public void setOnTabSelectedListener(d_2 listener) {
        this.listener = listener;
    }

    void select(Tab tab) {
        Tab previous = selected;
        if (previous == tab) {
            if (listener != null) {
                listener.i(tab);
            }
            return;
        }
        selected = tab;
        tab.view.setSelected(true);
        tab.view.setAlpha(1f);
        if (previous != null) {
            previous.view.setSelected(false);
            previous.view.setAlpha(0.5f);
        }
        if (listener != null) {
            if (previous != null) {
                listener.c(previous);
            }
            listener.e(tab);
        }
    }

    /** One tab: d is its position, a(text) sets its text. */
    public static class Tab {
        public int d = -1;
        public final TextView view;

        Tab(TabLayout parent) {
            view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> parent.select(this));
        }

        public Tab a(CharSequence text) {
            view.setText(text);
            return this;
        }
    }

    /** Told when a tab is selected (e), unselected (c) or selected again (i). */
    public interface d_2 {
        void e(Tab tab);

        void c(Tab tab);

        void i(Tab tab);
    }
}
