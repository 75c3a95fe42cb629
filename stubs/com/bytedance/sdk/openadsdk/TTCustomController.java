package com.bytedance.sdk.openadsdk;

/** Stands in for the CSJ SDK's privacy controller, which the app fills in. */
public abstract class TTCustomController {
    public abstract boolean isCanUseLocation();
    public abstract LocationProvider getTTLocation();
    public abstract boolean alist();
    public abstract boolean isCanUsePhoneState();
    public abstract String getDevImei();
    public abstract boolean isCanUseWifiState();
    public abstract String getMacAddress();
    public abstract boolean isCanUseWriteExternal();
    public abstract String getDevOaid();
    public abstract boolean isCanUseAndroidId();
}
