/*
 * Reads one numeric field from the encoded bits and appends it as text; a subclass picks a prefix
 * from the raw value and transforms the value before it is printed.
 */
package unnamed;

import com.google.zxing.common.BitArray;

public abstract class AbstractNumericFieldDecoder extends ExpandedDecoderBase {

    public AbstractNumericFieldDecoder(BitArray information) {
        super(information);
    }

    public abstract void appendPrefix(StringBuilder buf, int value);

    public abstract int transformValue(int value);

    // Appends the transformed value, left-padded with zeros to six digits
    public final void appendCurrentValue(StringBuilder buf, int currentPos, int bitCount) {
        int numeric = getGeneralDecoder().extractNumericValue(currentPos, bitCount);
        appendPrefix(buf, numeric);
        int transformed = transformValue(numeric);
        int divisor = 100000;
        // Each of the five checks adds one zero for a missing leading digit: 123 gives 000123, 0
        // gives 000000, and 1,234,567 prints with no padding.
        for (int i = 0; i < 5; i++) {
            if (transformed / divisor == 0) {
                buf.append('0');
            }
            divisor /= 10;
        }
        buf.append(transformed);
    }
}
