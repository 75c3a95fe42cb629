/*
 * Bottom tab bar container that inflates a layout with five tab slots (icon, label, clickable
 * box), a ShadowLayout tab group, two separator lines and an ExtViewPager with swiping and
 * animation off. Callers fill the public icon arrays, labels, fragment list, colors, style and
 * fragment manager, then tag the tabs and set the pager adapter from outside. A tab click resets
 * the visible tabs to normal icons and color, highlights the clicked tab and moves the pager to
 * its index.
 */
package com.selrovio.libsenavigation.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lihang.ShadowLayout;

import res.AnimRes;
import res.IdRes;
import res.LayoutRes;

import java.util.List;

public class SeNavigation extends FrameLayout implements View.OnClickListener {

    /**
     * These configuration fields stay null until assigned from outside. onClick reads fragments,
     * normalIcons and selectedIcons, so they must be set before any tab gets this view as its
     * click listener.
     */
    public FragmentManager fragmentManager;
    public List<Fragment> fragments;
    public int [] normalIcons;
    public int [] selectedIcons;
    public String[] labelTexts;
    public RelativeLayout rootLayout;
    public ImageView[] icons ;
    public TextView[] labels ;
    public LinearLayout[] tabs ;
    public View splitLine,bottomLine;

    public ExtViewPager viewPager;
    public Context context;
    public ShadowLayout tabGroup;

    /**
     * Defaults that apply until a caller overrides them; MainActivity replaces both tab colors but
     * keeps backgroundColor.
     */
    public int selectedColor = Color.WHITE;
    public int normalColor = 0xff8a8a8a;
    public int backgroundColor = Color.WHITE;

    // 1: 普通样式, 2: 悬浮样式
    public int navigationStyle;

    public SeNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        // init runs from both constructors, so the child view arrays exist right after
        // construction.
        init(context);

    }

    //初始化容器
    public final void init(Context context) {

        // Inflated with no parent and attached to this FrameLayout by addView further down.
        rootLayout = (RelativeLayout) View.inflate(context, LayoutRes.navigation_main_layout, null);

        ImageView nav_img_icon1 = rootLayout.findViewById(IdRes.nav_img_icon1);
        ImageView nav_img_icon2 = rootLayout.findViewById(IdRes.nav_img_icon2);
        ImageView nav_img_icon3 = rootLayout.findViewById(IdRes.nav_img_icon3);
        ImageView nav_img_icon4 = rootLayout.findViewById(IdRes.nav_img_icon4);
        ImageView nav_img_icon5 = rootLayout.findViewById(IdRes.nav_img_icon5);

        TextView nav_txt_label1 = rootLayout.findViewById(IdRes.nav_txt_label1);
        TextView nav_txt_label2 = rootLayout.findViewById(IdRes.nav_txt_label2);
        TextView nav_txt_label3 = rootLayout.findViewById(IdRes.nav_txt_label3);
        TextView nav_txt_label4 = rootLayout.findViewById(IdRes.nav_txt_label4);
        TextView nav_txt_label5 = rootLayout.findViewById(IdRes.nav_txt_label5);


        LinearLayout nav_btn_tab1 = rootLayout.findViewById(IdRes.nav_btn_tab1);
        LinearLayout nav_btn_tab2 = rootLayout.findViewById(IdRes.nav_btn_tab2);
        LinearLayout nav_btn_tab3 = rootLayout.findViewById(IdRes.nav_btn_tab3);
        LinearLayout nav_btn_tab4 = rootLayout.findViewById(IdRes.nav_btn_tab4);
        LinearLayout nav_btn_tab5 = rootLayout.findViewById(IdRes.nav_btn_tab5);

        splitLine = rootLayout.findViewById(IdRes.nav_split_line);
        bottomLine = rootLayout.findViewById(IdRes.nav_bottom_line);

        tabGroup = rootLayout.findViewById(IdRes.nav_tab_group);

        viewPager = rootLayout.findViewById(IdRes.nav_view_pager);
        // Pages change only through tab clicks, because swiping is disabled and setCurrentItem
        // jumps without animation.
        viewPager.setNoScroll(true);
        viewPager.setNoAnimation(true);

        // The three arrays share slot order 1 to 5, so index i in each refers to the same tab.
        // onClick and MainActivity's setup loop depend on this alignment.
        icons = new ImageView[]{nav_img_icon1, nav_img_icon2, nav_img_icon3, nav_img_icon4, nav_img_icon5};
        labels = new TextView[]{nav_txt_label1, nav_txt_label2, nav_txt_label3, nav_txt_label4,nav_txt_label5};
        //标签容器
        tabs = new LinearLayout[]{nav_btn_tab1, nav_btn_tab2, nav_btn_tab3, nav_btn_tab4,nav_btn_tab5};

        addView(rootLayout);

        AnimationUtils.loadAnimation(context, AnimRes.main_navig_show);

        AnimationUtils.loadAnimation(context,AnimRes.main_navig_hide);
    }
    //控件点击
    @Override
    public void onClick(View v) {
        // The index is the Integer tag placed on each tab during setup. For example, tag 2 selects
        // the third icon, the third label and pager page 2.
        int index = (int) v.getTag();
        // The reset covers only the first min(fragments.size(), 5) slots, the ones that were made
        // visible. With three fragments, slots 0 to 2 are reset.
        for (int i = 0; i < Math.min(fragments.size(), icons.length); i++) {
            icons[i].setImageResource(normalIcons[i]);
            labels[i].setTextColor(normalColor);
        }
        icons[index].setImageResource(selectedIcons[index]);
        labels[index].setTextColor(selectedColor);
        //选中事件
        viewPager.setCurrentItem(index);
    }

    public SeNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init(context);
    }
}
