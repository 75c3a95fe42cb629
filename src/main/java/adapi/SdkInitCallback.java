package adapi;

/** Told when the ad config step is over, whether or not a config was received. */
public interface SdkInitCallback {
    void onSuccess();
}
