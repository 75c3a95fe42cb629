/*
 * Shows a chooser inside the activity by inflating layout_alertview into its content view rather
 * than opening a window. The constructor builds either the sheet body or the alert body, sends
 * cancel and list taps to select, and loads the matching enter and exit animations. Whoever
 * attaches contentView must also set showing to true, or select ignores every answer.
 */
package app.ui.alert;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

/**
 * 选择框：style 1 为底部操作表，其它为居中提示框。标题、消息、条目行（AlertButtonAdapter）和取消行。
 * The caller adds contentView to parentView (the activity's content) and starts enterAnimation on
 * panelView; an answer plays the exit animation and then removes contentView again.
 */
public class ChooserDialog {
    public ChooserDialogBuilder builder;
    public ViewGroup parentView, contentView, panelView;
    public Animation enterAnimation, exitAnimation;
    /**
     * Starts false. select answers only while it is true and clears it first, so a second tap
     * during the exit animation is dropped.
     */
    public boolean showing;

    public ChooserDialog(ChooserDialogBuilder builder) {
        this.builder = builder;
        // Style 1 gives the bottom sheet; any other value, including 0, gives the centred alert.
        boolean sheet = builder.style == 1;
        LayoutInflater inflater = LayoutInflater.from(builder.activity);
        parentView = (ViewGroup) builder.activity.findViewById(android.R.id.content);
        // Inflated with parentView only for its layout params and left unattached, because the
        // caller adds it.
        contentView = (ViewGroup) inflater.inflate(LayoutIds.layout_alertview, parentView, false);
        panelView = (ViewGroup) contentView.findViewById(ViewIds.content_container);
        ((FrameLayout.LayoutParams) panelView.getLayoutParams()).gravity = sheet ? Gravity.BOTTOM : Gravity.CENTER;
        inflater.inflate(sheet ? LayoutIds.layout_alertview_actionsheet : LayoutIds.layout_alertview_alert, panelView);
        // The alert body adds its vertical section from a ViewStub, which only exists once
        // inflated; the sheet body has no such stub.
        if (!sheet) {
            ((ViewStub) panelView.findViewById(ViewIds.viewStubVertical)).inflate();
        }
        setText((TextView) panelView.findViewById(ViewIds.tvAlertTitle), builder.title);
        setText((TextView) panelView.findViewById(ViewIds.tvAlertMsg), builder.message);
        setText((TextView) panelView.findViewById(ViewIds.tvAlertCancel), builder.cancelText);
        panelView.findViewById(ViewIds.tvAlertCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(-1);
            }
        });
        ListView listView = (ListView) panelView.findViewById(ViewIds.alertButtonListView);
        // builder.items must not be null. Arrays.asList keeps the array's order, so the list
        // position passed to select is the item's index in that array.
        listView.setAdapter(new AlertButtonAdapter(Arrays.asList(builder.items), null));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });
        enterAnimation = AnimationUtils.loadAnimation(builder.activity, sheet ? AnimIds.slide_in_bottom : AnimIds.fade_in_center);
        exitAnimation = AnimationUtils.loadAnimation(builder.activity, sheet ? AnimIds.slide_out_bottom : AnimIds.fade_out_center);
    }

    /**
     * A null text hides its view.
     */
    public static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Answers once: the listener gets the position (-1 for cancel), then the panel slides out and
     * the sheet leaves its parent.
     */
    public void select(int position) {
        if (!showing) {
            return;
        }
        showing = false;
        builder.listener.onSelected(this, position);
        panelView.startAnimation(exitAnimation);
        // Removal waits for the exit animation's duration so the slide or fade plays out; removing
        // at once would cut it off.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                parentView.removeView(contentView);
            }
        }, exitAnimation.getDuration());
    }

    /**
     * Plain holder read directly by the constructor. activity, items and listener are used without
     * checks, while a null title, message or cancelText hides its row.
     */
    public static class ChooserDialogBuilder {
        public Activity activity;
        public int style;
        public String title, message, cancelText;
        public String[] items;
        public ItemChooserListener listener;
    }
}
