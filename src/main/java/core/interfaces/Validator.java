package core.interfaces;

/**
 * Validates input parameters.
 */

public interface Validator {
    /**
     * Validates the given key and iv.
     * @param key Byte array describing key
     * @param ivVector Byte array describing iv
     */
    void validate(byte[] key, byte[] ivVector);

    /**
     * Validates the given key.
     * @param key Byte array describing key
     */
    void validate(byte[] key);
}
