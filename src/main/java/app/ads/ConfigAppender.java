package app.ads;

/**
 * Appends a separator and a config value looked up through {@link AdManager}.
 */
public final class ConfigAppender {
    /**
     * The separator is appended first, even when the lookup falls back to defaultVal.
     */
    public static void appendConfigValue(StringBuffer buf, String sep,
                                         AdManager manager, String key,
                                         String defaultVal) {
        buf.append(sep);
        String val = manager.getConfigString(key, defaultVal);
        buf.append(val);
    }
}
