package core.interfaces;

/**
 * Splits the fragmet of data into the blocks of exactly NUMBER_OF_BYTES_IN_BLOCK bytes
 * at the time. Very useful for block ciphers. Number of iterations that will pass before
 * splitter is done splitting needs to be calculated.
 */

public interface Splitter {
    /**
     * Initializes Splitter to proper work.
     * Index is being set and amount of data needs to be calculated to correctly split.
     * @param data Data.
     */
    void init(byte[] data);

    /**
     * Returned byte array is equal to NUMBER_OF_BYTES_IN_BLOCK bytes.
     * Do not call this method while index stands on illegal element(out of bound).
     * @return NUMBER_OF_BYTES_IN_BLOCK bytes of data.
     */
    byte[] getCurrentBlockOfData();

    /**
     * Rises index. Should be used only if index actually has a good value.
     */
    void setIteratorToNextBlockOfData();

    /**
     * Checks if there is any more data.
     * Data always consists of blocks of NUMBER_OF_BYTES_IN_BLOCK bytes.
     * @return Whether index stands on illegal element(out of bound).
     */
    boolean hasNextBlockOfData();
}
