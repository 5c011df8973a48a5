/*
 * Supplies the AES block size of 16 bytes through the shared Constants interface.
 */
package algorithms.aes;

import core.interfaces.Constants;

public final class AESConstants implements Constants {
    private static final int NUMBER_OF_BYTES_IN_BLOCK = 16;

    @Override
    public int getNumberOfBytesInBlock() {
        return NUMBER_OF_BYTES_IN_BLOCK;
    }
}
