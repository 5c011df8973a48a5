package core.interfaces;

/**
 * Interface that declares encryption and decryption methods.
 * This is the only communication between MVC controller and
 * modes of operation, therefore it has to be very simple.
 */

public interface Cipher {
    /**
     * Encrypts data using given key in given mode of operation.
     * ivVector is necessary for some modes only.
     * @param data Array of data.
     * @param key The key to be used in encryption.
     * @param ivVector Byte array describing the IV.
     * @return Array of bytes with encrypted data.
     */
    byte[] encrypt(byte[] data, byte[] key, byte[] ivVector);

    /**
     * Decrypts data using given key in given mode of operation.
     * ivVector is necessary for some modes only.
     * @param data Array of data.
     * @param key The key to be used in decryption.
     * @param ivVector Byte array describing the IV.
     * @return Array of bytes with decrypted data.
     */
    byte[] decrypt(byte[] data, byte[] key, byte[] ivVector);
}
