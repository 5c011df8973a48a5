package core.interfaces;

/**
 * Universal interechangable enciphering/deciphering tool, used by CipherFactory to
 * create a tool for a specific cipher.
 * This is a highest level of abstraction possible - from above you only need to know how to
 * pass parameters (data to be ciphered and key). That implies that you don't have
 * to know anything about the cipher except the type of key given.
 */

public interface Cryptor {
    /**
     * Performs cryptographic transformation (possible to enciphering as deciphering).
     * @param data Set of data to be ciphered.
     * @param key Key used for ciphering.
     * @return Ciphered data.
     */
    byte[] run(byte[] data, byte[] key);
}
