package u3;

import com.google.zxing.ResultPoint;

/** Stand-in for zxing's obfuscated result point: a com.google.zxing.ResultPoint with x in a, y in b. */
public final class s_2 extends ResultPoint {

    public final float a;
    public final float b;

    public s_2(float x, float y) {
        super(x, y);
        a = x;
        b = y;
    }
}
