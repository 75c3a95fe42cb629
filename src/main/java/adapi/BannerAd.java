package adapi;

import android.content.Context;

/** A banner ad request: set its params, then load; destroy releases it. */
public abstract class BannerAd {
    public AdStateListener listener;

    public abstract void setParam(String key, Object value);

    public abstract void load(Context context);

    public abstract void destroy();
}
