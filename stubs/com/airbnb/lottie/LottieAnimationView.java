package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for Lottie's LottieAnimationView, without a renderer: it keeps the animation (a raw
 * resource id), the repeat count and whether it plays. Nothing is drawn.
 */
public class LottieAnimationView extends ImageView {

    public int animation;
    public int repeatCount;
    public boolean playing;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimation(int rawRes) {
        animation = rawRes;
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    /** Plays the animation. */
    public void playAnimation() {
        playing = true;
    }
}
