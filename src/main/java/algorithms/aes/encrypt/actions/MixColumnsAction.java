/*
 * Mixes each state column in place by multiplying it with the fixed AES matrix over GF(2^8), using
 * doubling and tripling helpers reduced by the polynomial 0x11B.
 */
package algorithms.aes.encrypt.actions;

import algorithms.aes.helpers.State;

public final class MixColumnsAction
{
    private MixColumnsAction() {}

    public static void run(State data)
    {
        for(int column=0; column<data.getNumberOfColumns(); column++)
        {
            MixColumnsAction.mixColumn(data, column);                           // we treat each 2D matrix column
        }
    }

    private static void mixColumn(State data, int column)
    {
        short s0, s1, s2, s3, result;                                           // This is the transformation to apply

        // All four bytes are read before any write, so each new byte is built from the original
        // column values.
        s0 = data.getValue(0, column);
        s1 = data.getValue(1, column);
        s2 = data.getValue(2, column);
        s3 = data.getValue(3, column);

        // Each output row takes the bytes times 2, 3, 1, 1, shifted one place per row; the mask
        // keeps the result in one byte.
        result = (short) ((multiplyBy2(s0) ^ multiplyBy3(s1) ^ s2 ^ s3) & 0xFF);
        data.setValue(0, column, result);    // s'0

        result = (short) ((s0 ^ multiplyBy2(s1) ^ multiplyBy3(s2) ^ s3) & 0xFF);
        data.setValue(1, column, result);    // s'1

        result = (short) ((s0 ^ s1 ^ multiplyBy2(s2) ^ multiplyBy3(s3)) & 0xFF);
        data.setValue(2, column, result);    // s'2

        result = (short) ((multiplyBy3(s0) ^ s1 ^ s2 ^ multiplyBy2(s3)) & 0xFF);
        data.setValue(3, column, result);    // s'3
    }

    private static short multiplyBy2(short value)
    {
        // Doubling shifts left, and when bit 8 is set the XOR with 0x11B clears it and reduces,
        // e.g. 0x80 gives 0x100, then 0x1B.
        int result = value<<1;

        if (result > 0xFF)
        {
            result ^= 0x11B;
        }

        return (short) result;
    }

    private static short multiplyBy3(short value)
    {
        // Tripling is doubling XOR the value; for byte inputs only the shift can set bit 8, so one
        // reduction is enough.
        int result = value<<1 ^ value;

        if(result > 0xFF)                                                       // we need to reduce the result only if it's > 255 (2^8 - 1)
        {
            result ^= 0x11B;                                                    // we reduce the first bit of 0x11B [ (2^8)*1 - 1 < x < (2^8)*2 ]
        }

        return (short) result;
    }
}
