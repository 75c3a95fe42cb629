/*
 * Checks the PDF417 field that Pdf417Defaults exposes: addition, subtraction, multiplication and
 * inverse modulo 929, plus monomial building.
 */
package app.barcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class GaloisFieldTest {
    private final GaloisField gf = new Pdf417Defaults().gf;

    @Test
    public void arithmeticModulo929() {
        assertSame(GaloisField.PDF417_GF, gf);
        for (int x = 1; x < 929; x++) {
            // Every element from 1 to 928 must have an inverse, because 929 is prime.
            assertEquals(1, gf.multiply(x, gf.inverse(x)));
        }
        assertEquals(1, gf.inverse(1));
        assertEquals(6, gf.multiply(2, 3));
        assertEquals(1, gf.multiply(465, 2)); // 930 mod 929
        assertEquals(0, gf.multiply(0, 7));
        assertEquals(1, gf.add(928, 2));
        // 3 - 5 = -2, which wraps round to 927.
        assertEquals(927, gf.subtract(3, 5));
    }

    @Test(expected = ArithmeticException.class)
    public void zeroHasNoInverse() {
        gf.inverse(0);
    }

    @Test
    public void monomials() {
        // Degree 2 gives three coefficients, with the given coefficient first.
        assertArrayEquals(new int[] {5, 0, 0}, gf.buildMonomial(2, 5).coefficients);
        assertSame(gf, gf.buildMonomial(2, 5).field);
        // A zero coefficient returns the shared zero polynomial, whatever the degree.
        assertSame(gf.zero, gf.buildMonomial(4, 0));
        assertArrayEquals(new int[] {1}, gf.one.coefficients);
    }
}
