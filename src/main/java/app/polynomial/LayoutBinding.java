package app.polynomial;

import app.barcode.GaloisField;

/**
 * A polynomial over a GaloisField; coefficients run from the highest degree down to the constant.
 */
public final class LayoutBinding {

  public final GaloisField field;
  public final int[] coefficients;

  public LayoutBinding(GaloisField field, int[] coefficients) {
    this.field = field;
    this.coefficients = coefficients;
  }
}
