package com.journeyapps.barcodescanner;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for zxing-android-embedded's BeepManager: a short beep after a scan, when enabled. */
public class BeepManager {
    public boolean beepEnabled = true;

    public void playBeepSound() {
        if (beepEnabled) {
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            new Handler(Looper.getMainLooper()).postDelayed(tone::release, 200);
        }
    }
}
