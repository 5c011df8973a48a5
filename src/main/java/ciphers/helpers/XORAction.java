/*
 * XORs two byte arrays position by position into a new array as long as the first; the second must
 * be at least that long.
 */
package ciphers.helpers;

public final class XORAction {
    private XORAction() { }

    public static byte[] run(byte[] first, byte[] second) {
        byte[] result = new byte[first.length];

        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (first[i] ^ second[i]);
        }

        return result;
    }
}
