package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for Lottie's LottieAnimationView, without a renderer: it keeps the animation (a raw
 * resource id), the repeat count and whether it plays. Nothing is drawn.
 */
public class LottieAnimationView extends ImageView {

    /** What the user has asked of the view. */
    public enum UserActionTaken { PLAY_OPTION }

    public final Set<UserActionTaken> userActionsTaken = EnumSet.noneOf(UserActionTaken.class);
    /** The drawable that plays the animation. */
    public final LottieDrawable lottieDrawable = new LottieDrawable();
    public int animation;
    public int repeatCount;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimation(int rawRes) {
        animation = rawRes;
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public static class LottieDrawable {
        public boolean playing;

        /** Plays the animation. */
        public void playAnimation() {
            playing = true;
        }
    }
}
