package coding.galois;

/**
 * A polynomial over a {@link GaloisField}, held as its coefficients from the highest degree down
 * (zxing's GenericGFPoly, whose constructor is not public).
 */
public final class GaloisPoly {
  public final GaloisField field;
  public final int[] coefficients;

  public GaloisPoly(GaloisField field, int[] coefficients) {
    this.field = field;
    this.coefficients = coefficients;
  }
}
