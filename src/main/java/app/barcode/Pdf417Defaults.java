/*
 * Exposes the shared PDF417 field instance to callers.
 */
package app.barcode;

public final class Pdf417Defaults {
  public final GaloisField gf = GaloisField.PDF417_GF;
}
