package math.field;

/**
 * A polynomial over the prime field {@link GaloisField}, held as its coefficients from the highest
 * degree down (zxing's PDF417 ModulusPoly, which is not public).
 */
public final class ModulusPoly {
    public final GaloisField field;
    public final int[] coefficients;

    public ModulusPoly(GaloisField field, int[] coefficients) {
        this.field = field;
        this.coefficients = coefficients;
    }
}
