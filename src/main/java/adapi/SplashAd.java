package adapi;

/** A splash ad request. */
public interface SplashAd {
}
