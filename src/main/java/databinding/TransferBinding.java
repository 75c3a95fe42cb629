/*
 * Keeps the views of the sending screen that its controlling code changes. Each of the five steps
 * has a text, an image and a LoadingView field with the same number, so step n is driven through
 * stepnText, stepnImage and stepnLoading together. The constructor drops the ad container, back
 * icon and info row it is given.
 */
package databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;
import com.selrovio.replacephone.widget.LoadingView;

/**
 * View binding of fragment_transfer, the sending screen: the connect panel (IP or QR tabs) that
 * gives way to the five step rows (music, pictures, video, apps, contacts) once sending starts.
 */
public final class TransferBinding {
    /**
     * Top-level view of the inflated layout.
     */
    public final RelativeLayout root;
    public final TextView statusText, sizeText, timeText;
    public final ShadowLayout backButton;
    /** The "连接" button beside the IP input (id ip_tab_text) and the "扫码连接" button (id scan_tab_text). */
    public final TextView ipConnectButton, scanButton;
    public final TabLayout connectTabs;
    public final LinearLayout ipContent, scanContent, idleView, sendingView;
    public final EditText ipInput;
    public final TextView step1Text, step2Text, step3Text, step4Text, step5Text;
    public final ImageView step1Image, step2Image, step3Image, step4Image, step5Image;
    /**
     * Each LoadingView turns only while its loading flag is set, and only after the view is
     * redrawn once the flag changes.
     */
    public final LoadingView step1Loading, step2Loading, step3Loading, step4Loading, step5Loading;

    /**
     * Parameters come in an order unlike the fields: step5Image sits among the step 3 views,
     * ipInput among the step 1 views, and step5Loading comes last. Match each argument by name,
     * not by position. Two neighbours of the same type, such as step text views or LoadingViews,
     * could be swapped and still compile.
     */
    public TransferBinding(RelativeLayout root, FrameLayout adLayout, TextView statusText, ImageView backIcon,
                           ShadowLayout backButton, TextView ipConnectButton, TextView scanButton,
                           LinearLayout ipContent, LinearLayout scanContent, TabLayout connectTabs,
                           TextView step1Text, ImageView step1Image, LoadingView step1Loading, EditText ipInput,
                           LinearLayout idleView, TextView step2Text, ImageView step2Image, LoadingView step2Loading,
                           ImageView step5Image, TextView step3Text, ImageView step3Image, LoadingView step3Loading,
                           LinearLayout sendingView, TextView step5Text, TextView sizeText, TextView timeText,
                           LinearLayout infoLayout, TextView step4Text, ImageView step4Image, LoadingView step4Loading,
                           LoadingView step5Loading) {
        // Every field is final, so a binding always points at the views it was built with.
        this.root = root;
        this.statusText = statusText;
        this.backButton = backButton;
        this.ipConnectButton = ipConnectButton;
        this.scanButton = scanButton;
        this.ipContent = ipContent;
        this.scanContent = scanContent;
        this.connectTabs = connectTabs;
        this.ipInput = ipInput;
        this.idleView = idleView;
        this.sendingView = sendingView;
        this.sizeText = sizeText;
        this.timeText = timeText;
        this.step1Text = step1Text;
        this.step2Text = step2Text;
        this.step3Text = step3Text;
        this.step4Text = step4Text;
        this.step5Text = step5Text;
        this.step1Image = step1Image;
        this.step2Image = step2Image;
        this.step3Image = step3Image;
        this.step4Image = step4Image;
        this.step5Image = step5Image;
        this.step1Loading = step1Loading;
        this.step2Loading = step2Loading;
        this.step3Loading = step3Loading;
        this.step4Loading = step4Loading;
        this.step5Loading = step5Loading;
    }
}
