package core.interfaces;

/**
 * Builds big set of data from smaller pieces of blocks.
 * Encryptor typically does ciphering block by block. When the stage of encryption/decryption is done,
 * each block is put into Builder. Result can be returned from builder after all blocks
 * are added.
 */

public interface DataBuilder {
    /**
     * Initializes DataBuilder to proper work.
     * Index is being set, some new array is allocated to build up result.
     * @param data Data.
     */
    void init(byte[] data);

    /**
     * Adds ciphered block of data and rises index
     * @param block One block of data.
     */
    void addBlock(byte[] block);

    /**
     * Returns result of the whole encryption/decryption done.
     * @return Array of ciphered data.
     */
    byte[] getResultArray();
}
