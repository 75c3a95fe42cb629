/*
 * Runs its task on the main thread five minutes after start, ignoring charging state, unlike the
 * library's timer.
 */
package com.journeyapps.barcodescanner;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for zxing-android-embedded's InactivityTimer: runs its task after five idle minutes. */
public class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;

    public InactivityTimer(Runnable task) {
        this.task = task;
    }

    public void start() {
        cancel();
        handler.postDelayed(task, INACTIVITY_DELAY_MS);
    }

    public void cancel() {
        handler.removeCallbacks(task);
    }
}
