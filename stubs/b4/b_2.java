package b4;

import com.google.zxing.common.BitMatrix;

/** Stand-in for zxing's obfuscated bit matrix: hands on to com.google.zxing.common.BitMatrix. */
public final class b_2 {

    public final int a;
    public final int b;
    private final BitMatrix matrix;

    public b_2(BitMatrix matrix) {
        this.matrix = matrix;
        a = matrix.getWidth();
        b = matrix.getHeight();
    }

    /** Whether the module at column x, row y is set (black). */
    public boolean b(int x, int y) {
        return matrix.get(x, y);
    }
}
