/*
 * Builds a TTAdConfig from the "adaid" and "adaname" config values and initialises TTAdSdk once
 * for the shared instance. context must be set before init does anything; AdSlotHolder.finish sets
 * it. With no context, an already-set initialized flag, or a missing app id or name, init returns
 * without change, so a later call can still succeed. getAdManager calls init on demand and returns
 * null until initialisation has gone through. The flag is set once start is requested, not when
 * the start callback reports success.
 */
package app.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.Objects;

import adapi.SdkConfig;

/** Lazy-initialises the CSJ SDK with the configured app id and app name. */
public class SdkInitializer {
    public static SdkInitializer instance = new SdkInitializer();

    public boolean initialized;
    public Context context;

    public SdkInitializer() {
        context = null;
    }

    public final TTAdConfig createConfig() {
        String appId = AdManager.instance.getConfigString("adaid", "");
        String appName = AdManager.instance.getConfigString("adaname", "");
        // Either value empty, which includes a key missing from the config, gives null, and init
        // then leaves initialized false.
        if (appId == null || appId.equals("") || appName == null || appName.equals("")) {
            return null;
        }
        return new TTAdConfig.Builder()
                .appId(appId)
                .appName(appName)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(false)
                .directDownloadNetworkType()
                .supportMultiProcess(false)
                .customController(new TTCustomController() {
                    @Override public boolean isCanUseLocation() { return true; }
                    @Override public LocationProvider getTTLocation() { return null; }
                    @Override public boolean alist() { return false; }
                    @Override public boolean isCanUsePhoneState() { return false; }
                    @Override public String getDevImei() { return null; }
                    @Override public boolean isCanUseWifiState() { return true; }
                    @Override public String getMacAddress() { return null; }
                    @Override public boolean isCanUseWriteExternal() { return true; }
                    // Read each time it is called, so an OAID that arrives after initialisation is
                    // still returned.
                    @Override public String getDevOaid() {
                        return SdkConfig.oaid_num;
                    }
                    @Override public boolean isCanUseAndroidId() { return true; }
                })
                .build();
    }

    /** Lazily initialises the CSJ SDK; safe to call repeatedly. */
    public void init() {
        try {
            if (context == null) {
                Objects.toString(context);
                return;
            }
            if (initialized) {
                return;
            }
            Objects.toString(context);
            TTAdConfig config = createConfig();
            if (config != null) {
                TTAdSdk.init(context, config);
                // Both callbacks only log; a failure reported here does not reset initialized.
                TTAdSdk.start(new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        android.util.Log.d("CSJUnitTest", "初始化SDK成功");
                    }
                    @Override
                    public void fail(int code, String msg) {
                        android.util.Log.d("CSJUnitTest", "初始化SDK失败");
                    }
                });
                initialized = true;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Returns null while the context or app id and name are still missing.
     */
    public TTAdManager getAdManager() {
        if (!initialized) {
            init();
            if (!initialized) {
                return null;
            }
        }
        return TTAdSdk.getAdManager();
    }
}
