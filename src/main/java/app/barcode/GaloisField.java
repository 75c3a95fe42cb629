/*
 * Arithmetic in the prime field used by PDF417: the constructor fills power and log tables,
 * multiply and inverse look results up through them, and add and subtract reduce modulo 0x3A1
 * directly.
 */
package app.barcode;

import app.polynomial.LayoutBinding;

public final class GaloisField {

  public final int[] expTable;
  public final int[] logTable;
  public final LayoutBinding zero;
  public final LayoutBinding one;

  public GaloisField(int field, int generator) {
    expTable = new int[field];
    logTable = new int[field];
    int x = 1;
    // expTable[i] becomes generator^i mod field; logTable is filled from it afterwards, mapping
    // each power back to its exponent.
    for (int i = 0; i < field; i++) {
      expTable[i] = x;
      x = (x * generator) % field;
    }
    for (int i = 0; i < field - 1; i++) {
      logTable[expTable[i]] = i;
    }

    zero = new LayoutBinding(this, new int[]{0});
    one = new LayoutBinding(this, new int[]{1});
  }

  public LayoutBinding buildMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return zero;
    }
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new LayoutBinding(this, coefficients);
  }

  public int inverse(int x) {
    if (x == 0) {
      throw new ArithmeticException();
    }
    // Since g^928 is 1, the exponent 928 - log x gives the value whose product with x is 1.
    return expTable[0x3A1 - logTable[x] - 1];
  }

  public int multiply(int x, int y) {
    if (x == 0 || y == 0) {
      return 0;
    }
    return expTable[(logTable[x] + logTable[y]) % 0x3A0];
  }

  public int add(int a, int b) {
    return (a + b) % 0x3A1;
  }

  /**
   * The pdf417 Galois Field.
   * 0x3A1 is the field of pdf417 0x3 is the generator of this field
   */
  public static final GaloisField PDF417_GF = new GaloisField(0x3A1, 0x3);

  public int subtract(int a, int b) {
    // Adding 0x3A1 first keeps the sum non-negative for in-range inputs, e.g. subtract(1, 2) =
    // 928.
    return (a + 0x3A1 - b) % 0x3A1;
  }
}
