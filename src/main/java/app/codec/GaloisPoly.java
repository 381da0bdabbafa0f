/*
 * Represents a polynomial over a GaloisField, with coefficients stored from the highest degree
 * down. The constructor normalizes them so the leading coefficient is non-zero, except for the
 * one-element zero polynomial. isZero and getCoefficient rely on that form. Addition and
 * subtraction are the same XOR of aligned coefficients. multiplyByMonomial scales each coefficient
 * with the field's log/exp multiply and shifts by appending zero low-order terms.
 */
package app.codec;

/**
 * <p>A class that represents a polynomial.</p>
 */
public final class GaloisPoly {
    public final int[] coefficients;
    public final GaloisField field;

    /**
     * Multiplies by coefficient·x^degree; for example {1, 2} with degree 2 and coefficient 1
     * becomes {1, 2, 0, 0}.
     */
    final public GaloisPoly multiplyByMonomial(int degree, int coefficient) {
        // A negative degree would need a shorter array than the input, so it is rejected.
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        // A zero coefficient returns the field's shared zero polynomial rather than an array of
        // zeros.
        if (coefficient == 0) {
            return field.zero;
        }
        final int length = coefficients.length;

        // The trailing degree slots keep Java's default 0 and become the new low-order terms.
        final int[] product = new int[length + degree];

        for (int i = 0; i < length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GaloisPoly(field, product);
    }

    @Override
    public final String toString() {
        int coefficient;

        StringBuilder result = new StringBuilder(8 * (coefficients.length - 1));

        // Walks from the highest degree down so terms print in descending order.
        for (int degree = coefficients.length - 1; degree >= 0; degree--) {
            coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else {
                    if (result.length() > 0) {
                        result.append(" + ");
                    }
                }
                // The coefficient is shown as a power of a, except a 1 on a non-constant term;
                // with generator 2, coefficient 2 has log 1 and prints "a".
                if (degree == 0 || coefficient != 1) {
                    int alphaPower = field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }

    /**
     * @param coefficients coefficients as ints representing elements of GF(size), arranged from most significant
     *                     (highest-power term) coefficient to least significant
     * @throws IllegalArgumentException if argument is empty
     */
    public GaloisPoly(GaloisField field, int[] coefficients) {
        // An empty array has no meaning here and is rejected.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        // Strips leading zeros; for example {0, 0, 5, 3} gives firstNonZero 2 and keeps {5, 3},
        // while {0, 0, 0} becomes {0}.
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients,
                        firstNonZero,
                        this.coefficients,
                        0,
                        this.coefficients.length);
            }
        } else {
            // The array is kept as given, not copied, so later writes by the caller show through.
            this.coefficients = coefficients;
        }
    }

    /**
     * In characteristic 2 addition and subtraction are both XOR. GaloisField does not override
     * equals, so both polynomials must share one field instance.
     */
    public final GaloisPoly addOrSubtract(GaloisPoly other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // When either operand is zero, the other object itself is returned.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            final int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        // Copy the high-order terms that only the larger polynomial has
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
        // Xor smaller
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            // Aligns the low-degree ends; larger {1, 2, 3} and smaller {4, 5} give lengthDiff 1
            // and {1, 6, 6}. Cancelled top terms are stripped by the constructor.
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }
        return new GaloisPoly(field, sumDiff);
    }

    /**
     * Degree counts from the end, so degree 0 is the last element; a degree at or above the length
     * throws.
     */
    final public int getCoefficient(final int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    /**
     * Correct only because the constructor leaves a non-zero leading term on every non-zero
     * polynomial.
     */
    public final boolean isZero() {
        return coefficients[0] == 0;
    }
}
