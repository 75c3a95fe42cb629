/*
 * Holds the views of the receiving screen that its controlling code updates. The constructor takes
 * every view of the layout but keeps only some of them. The ad container, back icon and info row
 * are accepted and then dropped.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;

/**
 * View binding of fragment_receive, the receiving screen: the connect panel (this device's IP or
 * its QR code) that gives way to the progress panel with its animation once files arrive.
 */
public final class ReceiveLayoutBinding {
    /**
     * Top-level view of the inflated layout.
     */
    public final RelativeLayout root;
    public final ShadowLayout backButton;
    public final LinearLayout connectLayout, ipLayout, qrCodeLayout, progressLayout;
    public final TabLayout tabLayout;
    public final LottieAnimationView animationView;
    public final TextView statusText, messageText, sizeText, timeText, ipText;
    public final ImageView qrCodeImage;

    /**
     * Arguments bind by position, and several of them share a type. Swapping two LinearLayout or
     * TextView arguments still compiles, but binds the wrong view with no error.
     */
    public ReceiveLayoutBinding(RelativeLayout root, FrameLayout adLayout, ShadowLayout backButton,
                                LinearLayout connectLayout, ImageView backIcon, LinearLayout ipLayout,
                                TabLayout tabLayout, LinearLayout progressLayout, LottieAnimationView animationView,
                                LinearLayout infoLayout, TextView statusText, TextView messageText,
                                TextView sizeText, TextView timeText, TextView ipText, ImageView qrCodeImage,
                                LinearLayout qrCodeLayout) {
        this.root = root;
        this.backButton = backButton;
        this.connectLayout = connectLayout;
        this.ipLayout = ipLayout;
        this.tabLayout = tabLayout;
        this.progressLayout = progressLayout;
        this.animationView = animationView;
        this.statusText = statusText;
        this.messageText = messageText;
        this.sizeText = sizeText;
        this.timeText = timeText;
        this.ipText = ipText;
        this.qrCodeImage = qrCodeImage;
        this.qrCodeLayout = qrCodeLayout;
    }
}
