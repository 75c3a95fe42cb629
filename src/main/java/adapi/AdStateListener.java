package adapi;

/** Told the state of an ad load: 2 no ad was filled, 4 the ad was closed, 5 it was skipped. */
public interface AdStateListener {
    void onStateChanged(int state);
}
