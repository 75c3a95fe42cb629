package u3;

/** Stand-in for zxing's obfuscated writer exception: carries the com.google.zxing.WriterException (or other failure) as its cause. */
public final class v_2 extends Exception {

    public v_2(Throwable cause) {
        super(cause);
    }
}
