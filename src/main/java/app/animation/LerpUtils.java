package app.animation;

public final class LerpUtils {
  /**
   * The value fraction of the way from start to end, rounded to the nearest int.
   */
  public static int lerp(int start, int end, float fraction) {
    return start + Math.round(fraction * (end - start));
  }

  /**
   * Lerps from startValue to endValue while fraction goes from startFraction to endFraction; before
   * that range it gives startValue and after it endValue.
   */
  public static float lerpInRange(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
    if (fraction < startFraction) {
      return startValue;
    }
    if (fraction > endFraction) {
      return endValue;
    }
    return startValue + (endValue - startValue) * (fraction - startFraction) / (endFraction - startFraction);
  }
}
