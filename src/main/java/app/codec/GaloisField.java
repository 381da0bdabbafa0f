package app.codec;

/**
 * <p>This class contains utility methods for performing mathematical operations over
 * the Galois Fields. Operations use a given primitive polynomial in calculations.</p>
 *
 * <p>Throughout this package, elements of GF are represented as an <code>int</code>
 * for convenience and speed (but at the cost of memory).
 * </p>
 */
public final class GaloisField {

    /**
     * The Galois field with the primitive polynomial 0x1069.
     */
    public static final GaloisField FIELD_4096 = new GaloisField(0x1069, 4096, 1); // x^12 + x^6 + x^5 + x^3 + 1

    /**
     * The Galois field with the primitive polynomial 0x409.
     */
    public static final GaloisField FIELD_1024 = new GaloisField(0x409, 1024, 1); // x^10 + x^3 + 1

    /**
     * The Galois field with the primitive polynomial 0x43.
     */
    public static final GaloisField FIELD_64 = new GaloisField(0x43, 64, 1); // x^6 + x + 1

    /**
     * The Galois field with the primitive polynomial 0x13.
     */
    public static final GaloisField FIELD_16 = new GaloisField(0x13, 16, 1); // x^4 + x + 1

    /**
     * The Galois field with the primitive polynomial 0x11D.
     */
    public static final GaloisField FIELD_256_ZERO_BASE = new GaloisField(0x11D, 256, 0); // x^8 + x^4 + x^3 + x^2 + 1

    /**
     * The Galois field with the primitive polynomial 0x12D.
     */
    public static final GaloisField FIELD_256_ONE_BASE = new GaloisField(0x12D, 256, 1); // x^8 + x^5 + x^3 + x^2 + 1

    public final int primitive;
    public final int size;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPoly zero;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder()
                .append("GF(0x")
                .append(Integer.toHexString(primitive))
                .append(',')
                .append(size)
                .append(')');

        return sb.toString();
    }

    /**
     * Create a representation of GF(size) using the given primitive polynomial.
     *
     * @param primitive irreducible polynomial whose coefficients are represented by
     *                  the bits of an int, where the least-significant bit represents the constant
     *                  coefficient
     * @param size      the size of the field
     * @param b         the factor b in the generator polynomial can be 0- or 1-based
     *                  (g(x) = (x+a^b)(x+a^(b+1))...(x+a^(b+2t-1))).
     */
    public GaloisField(int primitive, int size, int b) {
        // size must be a power of two and primitive must have degree log2(size); otherwise the
        // tables are not a field.
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = b;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;

        // expTable[i] is alpha^i. When x reaches size, XOR with the primitive and mask back into
        // range. In GF(16), 8 doubles to 16, and 16 ^ 0x13 & 15 gives 3, so expTable[4] is 3.
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }

        // Stops before size - 1 because expTable[size - 1] wraps back to 1, which would overwrite
        // logTable[1] = 0.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        zero = new GaloisPoly(this, new int[]{0});
        new GaloisPoly(this, new int[]{1});
    }

    public final int multiply(int a, int b) {
        // Zero has no logarithm, so it must be handled before the table lookup.
        if (a == 0 || b == 0) {
            return 0;
        }
        int[] exp = expTable;
        int[] log = logTable;
        // Logs add modulo size - 1, the order of the multiplicative group. In GF(16), 8 * 3 gives
        // log 3 + log 4 = 7, and expTable[7] is 11.
        return exp[(log[a] + log[b]) % (size - 1)];
    }

}
