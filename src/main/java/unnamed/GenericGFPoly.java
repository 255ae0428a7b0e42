/*
 * Represents a polynomial over a GenericGF field as an int array of coefficients, highest degree
 * first, which the constructor normalizes by stripping leading zeros. Degree, zero test and
 * coefficient lookup all depend on that normal form. Every arithmetic result is built through the
 * constructor and so is normalized again. Long division repeatedly combines shifted, scaled copies
 * of the divisor into the remainder using the add and monomial methods. Mixing polynomials from
 * different fields logs a message and returns null rather than throwing.
 */
package unnamed;

import com.google.zxing.common.reedsolomon.GenericGF;

public final class GenericGFPoly {
   public final GenericGF field;
   /**
    * Highest degree first; after construction the first entry is nonzero unless the array is
    * exactly {0}.
    */
   public final int[] coefficients;

   public GenericGFPoly(final GenericGF field, int[] coefficients) {
      // An empty array is rejected: after the report, the constructor throws instead of building a
      // polynomial.
      if (coefficients.length == 0) {
         RoundingScaleErrorReporter.report();
         throw null;
      }

      this.field = field;
      int coefficientsLength = coefficients.length;
      // Leading zeros are stripped: {0, 0, 4, 1} becomes {4, 1}, and an all-zero array such as {0,
      // 0} becomes {0}.
      if (coefficientsLength > 1 && coefficients[0] == 0) {
         int firstNonZero;
         for (firstNonZero = 1; firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0; firstNonZero++) {
         }

         if (firstNonZero == coefficientsLength) {
           this.coefficients = new int[]{0};
         } else {
            this.coefficients = new int[coefficientsLength - firstNonZero];
            System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
         }
      } else {
         // Without leading zeros the caller's array is kept, not copied, so later writes to it
         // change this polynomial.
         this.coefficients = coefficients;
      }
   }

   public int getCoefficient(int degree) {
      // The index counts from the end: for {3, 0, 5}, which is 3x^2 + 5, degree 0 reads index 2
      // and gives 5. A degree above getDegree gives a negative index and throws.
      return this.coefficients[this.coefficients.length - 1 - degree];
   }

   public int evaluateAt(int a) {
      if (a == 0) {
         return this.getCoefficient(0);
      } else {
         int[] coefficients = this.coefficients;
         int result;
         // At 1 every power equals 1, so the value is all coefficients combined with
         // addOrSubtract.
         if (a == 1) {
            result = 0;
            int length = coefficients.length;

            for(int i = 0; i < length; ++i) {
               result = GenericGF.addOrSubtract(result, coefficients[i]);
            }

            return result;
         } else {
            // Otherwise uses Horner's rule from the highest coefficient: for {3, 0, 5} the steps
            // are 3, then a*3 + 0, then a*(a*3) + 5, using field multiply and addOrSubtract.
            result = coefficients[0];
            int size = coefficients.length;

            for(int i = 1; i < size; ++i) {
               result = GenericGF.addOrSubtract(field.multiply(a, result), coefficients[i]);
            }

            return result;
         }
      }
   }

   /**
    * Adds or subtracts another polynomial term by term with GenericGF.addOrSubtract; a zero
    * operand returns the other operand itself.
    */
   public GenericGFPoly a(GenericGFPoly other) {
      if (this.field.equals(other.field)) {
         if (this.isZero()) {
            return other;
         } else if (other.isZero()) {
            return this;
         } else {
            int[] smallerCoefficients = this.coefficients;
            int[] largerCoefficients = other.coefficients;
            if (smallerCoefficients.length > largerCoefficients.length) {
               int[] temp = smallerCoefficients;
               smallerCoefficients = largerCoefficients;
               largerCoefficients = temp;
            }

            int[] sumDiff = new int[largerCoefficients.length];
            int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
            // Arrays run highest degree first, so the shorter one is aligned to the right: for
            // lengths 4 and 2, entries 0 and 1 come from the longer alone, and entries 2 and 3
            // combine both.
            System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

            for(int i = lengthDiff; i < largerCoefficients.length; ++i) {
               sumDiff[i] = GenericGF.addOrSubtract(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);
            }

            // The constructor strips any leading zeros the combination leaves, so equal leading
            // terms lower the degree.
            return new GenericGFPoly(this.field, sumDiff);
         }
      } else {
         // Different fields give a log message and null, not an exception, so callers must check
         // for null.
         AssertionLogger.log("GenericGFPolys do not have same GenericGF field");
         return null;
      }
   }

   public GenericGFPoly multiply(GenericGFPoly other) {
      if (this.field.equals(other.field)) {
         if (this.isZero()) {
             return this.field.e();
         } else if (other.isZero()) {
             return this.field.e();
         } else {
            int[] aCoefficients = this.coefficients;
             int aLength = aCoefficients.length;
             int[] bCoefficients = other.coefficients;
             int bLength = bCoefficients.length;
             // The result length is aLength + bLength - 1; each pair i, j adds its product at i +
             // j, since both arrays share the highest-first order.
             int[] product = new int[aLength + bLength - 1];

             for(int i = 0; i < aLength; ++i) {
                 int aCoeff = aCoefficients[i];

                 for(int j = 0; j < bLength; ++j) {
                     product[i + j] = GenericGF.addOrSubtract(product[i + j], this.field.multiply(aCoeff, bCoefficients[j]));
                 }
             }

            return new GenericGFPoly(this.field, product);
         }
      } else {
          AssertionLogger.log("GenericGFPolys do not have same GenericGF field");
         return null;
      }
   }

   /**
    * Multiplies each coefficient by scalar; 0 returns field.e() and 1 returns this instance
    * itself.
    */
   public GenericGFPoly h(int scalar) {
      if (scalar == 0) {
          return this.field.e();
      } else if (scalar == 1) {
         return this;
      } else {
         int size = this.coefficients.length;
         int[] product = new int[size];

         for(int i = 0; i < size; ++i) {
             product[i] = this.field.multiply(this.coefficients[i], scalar);
         }

         return new GenericGFPoly(this.field, product);
      }
   }

   public GenericGFPoly multiplyByMonomial(int degree, int coefficient) {
      if (degree < 0) {
          RoundingScaleErrorReporter.report();
         return null;
      } else if (coefficient == 0) {
          return this.field.e();
      } else {
         int size = this.coefficients.length;
         // The extra degree slots stay zero at the end, which shifts every term up: {2, 1} with
         // degree 2 becomes {2c, c, 0, 0} for coefficient c.
         int[] product = new int[size + degree];

         for(int i = 0; i < size; ++i) {
             product[i] = this.field.multiply(this.coefficients[i], coefficient);
         }

         return new GenericGFPoly(this.field, product);
      }
   }

   /**
    * Performs long division by other and returns {quotient, remainder}; a zero divisor logs a
    * message and returns null.
    */
   public GenericGFPoly[] b(GenericGFPoly other) {
      if (this.field.equals(other.field)) {
         if (other.isZero()) {
            AssertionLogger.log("Divide by 0");
            return null;
         } else {
            GenericGFPoly quotient = this.field.e();
            GenericGFPoly remainder = this;
            int denominatorLeadingTerm = other.getCoefficient(other.getDegree());
            int inverseDenominatorLeadingTerm = this.field.f(denominatorLeadingTerm);

            // Each pass scales other by remainder's leading coefficient times field.f of other's
            // leading coefficient and shifts it by the degree gap. It adds that into remainder and
            // adds the matching field.buildMonomial into quotient, which starts as field.e().
            while(remainder.getDegree() >= other.getDegree() && !remainder.isZero()) {
               int degreeDifference = remainder.getDegree() - other.getDegree();
               int scale = this.field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseDenominatorLeadingTerm);
               GenericGFPoly term = other.multiplyByMonomial(degreeDifference, scale);
               GenericGFPoly iterationQuotient = this.field.buildMonomial(degreeDifference, scale);
               quotient = quotient.a(iterationQuotient);
               remainder = remainder.a(term);
            }

            return new GenericGFPoly[]{quotient, remainder};
         }
      } else {
         AssertionLogger.log("GenericGFPolys do not have same GenericGF field");
         return null;
      }
   }

   @Override
   public String toString() {
      if (this.isZero()) {
         return "0";
      } else {
         StringBuilder result = new StringBuilder(this.getDegree() * 8);

         for(int degree = this.getDegree(); degree >= 0; --degree) {
            int coefficient = this.getCoefficient(degree);
            if (coefficient != 0) {
               if (coefficient < 0) {
                  if (degree == this.getDegree()) {
                     result.append("-");
                  } else {
                     result.append(" - ");
                  }

                  coefficient = -coefficient;
               } else if (result.length() > 0) {
                  result.append(" + ");
               }

               // A coefficient of 1 is printed only on the constant term; other coefficients are
               // written as 1, a or a^n from the result of field.g.
               if (degree == 0 || coefficient != 1) {
                  int alphaExponent = this.field.g(coefficient);
                  if (alphaExponent == 0) {
                     result.append('1');
                  } else if (alphaExponent == 1) {
                     result.append('a');
                  } else {
                     result.append("a^");
                     result.append(alphaExponent);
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
   }

   public int getDegree() {
      return this.coefficients.length - 1;
   }

   public boolean isZero() {
      // Only the first entry is checked, which is enough because the constructor leaves a leading
      // zero only in {0}.
      return this.coefficients[0] == 0;
   }

   public int[] getCoefficients() {
      // Returns the internal array itself, so writes through it change this polynomial.
      return this.coefficients;
   }
}
