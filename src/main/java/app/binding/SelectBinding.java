/*
 * Holds the views of both send screens in one class. One constructor fills the whole-category
 * screen's checkboxes, counts and send button. The other fills the single-category screen's list,
 * permission and empty views, bottom bar and status texts. Only the group matching the constructor
 * used is set and the other stays null, so code must read only the fields of the layout it
 * inflated.
 */
package app.binding;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lihang.ShadowLayout;

/**
 * View binding of the two send screens: fragment_select_file (whole categories, one checkbox and
 * count per category) and fragment_send_file (a list of items of one category).
 */
public final class SelectBinding {
    /**
     * The one field that both constructors set.
     */
    public final RelativeLayout root;

    // fragment_select_file
    public CheckBox musicCheckBox, photoCheckBox, videoCheckBox, appCheckBox, contactCheckBox;
    public TextView musicCount, photoCount, videoCount, appCount, contactCount;
    public ShadowLayout sendButton;

    // fragment_send_file
    public CheckBox cbSelect;
    public ShadowLayout btnSend;
    public ListView lvFiles;
    public LinearLayout llPermission, emptyView;
    public FrameLayout flBottom;
    public TextView tvSelectedCount, tvSend, tvStatus;

    /**
     * Whole-category screen. flGop and selectList are taken but not stored, so they cannot be
     * reached through this binding.
     */
    public SelectBinding(RelativeLayout root, FrameLayout flGop, CheckBox appCheckBox, TextView appCount,
                         ShadowLayout sendButton, CheckBox contactCheckBox, TextView contactCount,
                         CheckBox musicCheckBox, TextView musicCount, CheckBox photoCheckBox, TextView photoCount,
                         LinearLayout selectList, CheckBox videoCheckBox, TextView videoCount) {
        this.root = root;
        this.appCheckBox = appCheckBox;
        this.appCount = appCount;
        this.sendButton = sendButton;
        this.contactCheckBox = contactCheckBox;
        this.contactCount = contactCount;
        this.musicCheckBox = musicCheckBox;
        this.musicCount = musicCount;
        this.photoCheckBox = photoCheckBox;
        this.photoCount = photoCount;
        this.videoCheckBox = videoCheckBox;
        this.videoCount = videoCount;
    }

    /**
     * Single-category screen. flMli, ivEmpty, flContent and llHeader are taken but not kept.
     */
    public SelectBinding(RelativeLayout root, FrameLayout flMli, CheckBox cbSelect, ShadowLayout btnSend,
                         ListView lvFiles, LinearLayout llPermission, FrameLayout flBottom, LinearLayout emptyView,
                         ImageView ivEmpty, FrameLayout flContent, TextView tvSelectedCount, LinearLayout llHeader,
                         TextView tvSend, TextView tvStatus) {
        this.root = root;
        this.cbSelect = cbSelect;
        this.btnSend = btnSend;
        this.lvFiles = lvFiles;
        this.llPermission = llPermission;
        this.flBottom = flBottom;
        this.emptyView = emptyView;
        this.tvSelectedCount = tvSelectedCount;
        this.tvSend = tvSend;
        this.tvStatus = tvStatus;
    }
}
