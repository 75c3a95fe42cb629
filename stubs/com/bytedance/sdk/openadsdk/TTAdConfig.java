package com.bytedance.sdk.openadsdk;

/** Stands in for the CSJ SDK config; the stand-in needs none of its settings. */
public class TTAdConfig {
    /**
     * Each setter here drops its value; the SDK builder keeps it for build().
     */
    public static class Builder {
        public Builder appId(String appId) { return this; }
        public Builder appName(String appName) { return this; }
        public Builder titleBarTheme(int theme) { return this; }
        public Builder allowShowNotify(boolean allow) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder directDownloadNetworkType(int... types) { return this; }
        public Builder supportMultiProcess(boolean support) { return this; }
        public Builder customController(TTCustomController controller) { return this; }
        public TTAdConfig build() { return new TTAdConfig(); }
    }
}
