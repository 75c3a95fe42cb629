package app.ads;

import adapi.SdkInitCallback;
import adcallback.AdCallback;

/** Pairs the ad manager with an SDK init callback. */
public class AdSlotHolder implements AdCallback {
    public final AdManager manager;
    public final SdkInitCallback adSlot;

    /**
     * Both references are stored as given; neither is checked for null.
     */
    public AdSlotHolder(AdManager manager, SdkInitCallback adSlot) {
        this.manager = manager;
        this.adSlot = adSlot;
    }
}
