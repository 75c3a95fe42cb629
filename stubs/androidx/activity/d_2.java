package androidx.activity;

/** Stands in for the decompiled Kotlin/AndroidX helper that starts a StringBuilder. */
public class d_2 {
    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }
}
