package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Stand-in for Material's TabLayout: a row of text tabs; a tap selects a tab and tells the
 * listener. The selected tab shows at full strength, the others faded.
 */
public class TabLayout extends LinearLayout {

    /** The tabs in the order they were added. */
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private Tab selected;
    private OnTabSelectedListener listener;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** A new tab, not yet added. */
    public Tab newTab() {
        return new Tab(this);
    }

    /** Adds tab at the end, selecting it when setSelected is true. */
    public void addTab(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        tab.view.setAlpha(0.5f);
        if (setSelected) {
            select(tab);
        }
    }

    /** Adds tab at the end; the first tab added is selected. */
    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    void select(Tab tab) {
        Tab previous = selected;
        if (previous == tab) {
            if (listener != null) {
                listener.onTabReselected(tab);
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
                listener.onTabUnselected(previous);
            }
            listener.onTabSelected(tab);
        }
    }

    /** One tab, at its position in the row. */
    public static class Tab {
        private int position = -1;
        public final TextView view;

        Tab(TabLayout parent) {
            view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> parent.select(this));
        }

        public int getPosition() {
            return position;
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }
    }

    /** Told when a tab is selected, unselected or selected again. */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
