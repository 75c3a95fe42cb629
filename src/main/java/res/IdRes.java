/*
 * Copies the view ids of the bottom navigation into static constants. Each constant equals the
 * R.id field of the same name, so either can be used in lookups.
 */
package res;

import com.selrovio.replacephone.R;

/** View ids in navigation_main_layout, the bottom navigation (SeNavigation). */
public final class IdRes {
    /**
     * The icon, label and button ids each come numbered 1 to 5, one number for each of the five
     * positions.
     */
    public static final int nav_img_icon1 = R.id.nav_img_icon1;
    public static final int nav_img_icon2 = R.id.nav_img_icon2;
    public static final int nav_img_icon3 = R.id.nav_img_icon3;
    public static final int nav_img_icon4 = R.id.nav_img_icon4;
    public static final int nav_img_icon5 = R.id.nav_img_icon5;
    public static final int nav_txt_label1 = R.id.nav_txt_label1;
    public static final int nav_txt_label2 = R.id.nav_txt_label2;
    public static final int nav_txt_label3 = R.id.nav_txt_label3;
    public static final int nav_txt_label4 = R.id.nav_txt_label4;
    public static final int nav_txt_label5 = R.id.nav_txt_label5;
    public static final int nav_btn_tab1 = R.id.nav_btn_tab1;
    public static final int nav_btn_tab2 = R.id.nav_btn_tab2;
    public static final int nav_btn_tab3 = R.id.nav_btn_tab3;
    public static final int nav_btn_tab4 = R.id.nav_btn_tab4;
    public static final int nav_btn_tab5 = R.id.nav_btn_tab5;
    public static final int nav_split_line = R.id.nav_split_line;
    public static final int nav_bottom_line = R.id.nav_bottom_line;
    public static final int nav_tab_group = R.id.nav_tab_group;
    public static final int nav_view_pager = R.id.nav_view_pager;
}
