/*
 * Integer arithmetic modulo 929, where multiplication and inversion use precomputed power and
 * logarithm tables. The constructor fills the tables from the generator and creates constant zero
 * and one polynomials, which monomial returns for a zero coefficient. FIELD is a shared instance
 * built with generator 3.
 */
package math.field;

public final class GaloisField {
    public final int[] expTable;
    public final int[] logTable;
    public final ModulusPoly zeroPoly;
    public final ModulusPoly onePoly;

    private static final int FIELD_POW = 929;
    public static final GaloisField FIELD = new GaloisField(FIELD_POW, 3);

    public GaloisField(int size, int gen) {
        expTable = new int[size];
        logTable = new int[size];

        // Successive powers of the generator, and their discrete logarithms
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            // Each power is reduced modulo size; with 929 and 3 the table starts 1, 3, 9, 27.
            x = (x * gen) % size;
        }

        for (int i = 0; i < size - 1; i++) {
            // Stops before the last power, so every stored log lies in 0..size-2, the range
            // multiply reduces into.
            logTable[expTable[i]] = i;
        }

        zeroPoly = new ModulusPoly(this, new int[] { 0 });
        onePoly = new ModulusPoly(this, new int[] { 1 });
    }

    public int add(int a, int b) {
        return (a + b) % FIELD_POW;
    }

    public ModulusPoly monomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zeroPoly;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new ModulusPoly(this, coefficients);
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // Reads the power at 928 minus log a, so the two exponents sum to 928; zero has no log and
        // is rejected.
        return expTable[FIELD_POW - logTable[a] - 1];
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // For example, multiply(3, 9) reads exp[1 + 2] = 27.
        return expTable[(logTable[a] + logTable[b]) % (FIELD_POW - 1)];
    }

    public int subtract(int a, int b) {
        // Adding 929 first keeps the result non-negative, e.g. subtract(2, 5) = 926.
        return (FIELD_POW + a - b) % FIELD_POW;
    }
}
