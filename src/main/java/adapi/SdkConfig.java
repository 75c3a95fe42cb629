package adapi;

/** Shared ad SDK values. */
public class SdkConfig {
    /** While true, interstitials are not loaded. */
    public static boolean Cping = false;
    /** The device OAID, as UMeng reports it. */
    public static String oaid_num = "";
    public static String app_id = "";
    /** Sent with the config request as sdkv. */
    public static String VER = "1";

    /** Leaves the bytes as they are: the hidden strings stay hidden. */
    public static void decode(byte[] data) {
    }
}
