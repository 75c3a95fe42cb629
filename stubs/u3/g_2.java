package u3;

/** Stand-in for zxing's obfuscated encode hint type: names a com.google.zxing.EncodeHintType. */
public enum g_2 {
    ERROR_CORRECTION,
    CHARACTER_SET,
    MARGIN
}
