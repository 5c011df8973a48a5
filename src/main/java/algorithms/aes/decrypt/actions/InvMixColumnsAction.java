/*
 * Applies the AES inverse column mix: each four-row column is replaced by its product with the
 * fixed matrix of 0E, 0B, 0D and 09, computed in GF(2^8) from doublings and XORs.
 */
package algorithms.aes.decrypt.actions;

import algorithms.aes.helpers.State;

public final class InvMixColumnsAction {
    private InvMixColumnsAction() { }

    public static void run(State data) {
        for (int column = 0; column < data.getNumberOfColumns(); column++) {
            mixColumn(data, column);
        }
    }

    private static void mixColumn(State data, int column) {
        // All four inputs are read before any write, so later rows still use the original column
        // values.
        short a = data.getValue(0, column);
        short b = data.getValue(1, column);
        short c = data.getValue(2, column);
        short d = data.getValue(3, column);

        short result = (short)((multiplyBy0E(a) ^ multiplyBy0B(b) ^ multiplyBy0D(c) ^ multiplyBy09(d)) & 0xff);
        data.setValue(0, column, result);

        result = (short)((multiplyBy09(a) ^ multiplyBy0E(b) ^ multiplyBy0B(c) ^ multiplyBy0D(d)) & 0xff);
        data.setValue(1, column, result);

        result = (short)((multiplyBy0D(a) ^ multiplyBy09(b) ^ multiplyBy0E(c) ^ multiplyBy0B(d)) & 0xff);
        data.setValue(2, column, result);

        result = (short)((multiplyBy0B(a) ^ multiplyBy0D(b) ^ multiplyBy09(c) ^ multiplyBy0E(d)) & 0xff);
        data.setValue(3, column, result);
    }

    /**
     * 0x0E is 8 + 4 + 2, so XORing the value doubled once, twice and three times gives the
     * product; 0B, 0D and 09 below use 8+2+1, 8+4+1 and 8+1 the same way.
     */
    private static short multiplyBy0E(short value) {
        short result = shiftToTheLeftBy(1, value);
        result ^= shiftToTheLeftBy(2, value);
        result ^= shiftToTheLeftBy(3, value);

        return result;
    }

    private static short multiplyBy0B(short value) {
        short result = shiftToTheLeftBy(1, value);
        result ^= shiftToTheLeftBy(3, value);
        result ^= value;

        return result;
    }

    private static short multiplyBy0D(short value) {
        short result = shiftToTheLeftBy(2, value);
        result ^= shiftToTheLeftBy(3, value);
        result ^= value;

        return result;
    }

    private static short multiplyBy09(short value) {
        short result = shiftToTheLeftBy(3, value);
        result ^= value;

        return result;
    }

    /**
     * Doubles the value numberOfTimes in GF(2^8): when a shift passes 0xff the carry is dropped
     * and 0x1b XORed in, e.g. 0x80 becomes 0x100, then 0x00 ^ 0x1b = 0x1b.
     */
    private static short shiftToTheLeftBy(int numberOfTimes, short value) {
        short result = value;

        for (int i = 0; i < numberOfTimes; i++) {
            result <<= 1;

            if (result > 0xff) {
                result &= 0xff;
                result ^= 0x1b;
            }
        }

        return result;
    }
}
