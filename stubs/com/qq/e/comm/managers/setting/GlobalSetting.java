package com.qq.e.comm.managers.setting;

import java.util.Map;

/** Stands in for the GDT ad SDK's privacy settings; the stand-in collects nothing, so they are not kept. */
public class GlobalSetting {
    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
    }

    public static void setExtraUserData(Map<String, String> data) {
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }
}
