package core.interfaces;

/**
 * Interface that provides some information about Cipher.
 */

public interface Constants {
    /**
     * Delivers information about the size of a block.
     * @return The size of a block. For instance 16 in case of AES.
     */
    int getNumberOfBytesInBlock();
}
