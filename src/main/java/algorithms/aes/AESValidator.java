/*
 * Checks AES key and IV sizes by byte length, throwing IllegalArgumentException with no message
 * when a key isn't 16, 24 or 32 bytes or an IV isn't 16 bytes; a null array also fails the check.
 */
package algorithms.aes;

import core.interfaces.Validator;

public final class AESValidator implements Validator {
    private int[] validKeyLengths = { 16, 24, 32 };
    private int[] validIVLength = { 16 };

    @Override
    public void validate(byte[] key) {
        boolean keyValidation = validate(validKeyLengths, key);

        if (!keyValidation) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void validate(byte[] key, byte[] iv) {
        boolean keyValidation = validate(validKeyLengths, key);
        boolean ivValidation = validate(validIVLength, iv);

        if (!keyValidation || !ivValidation) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Linear search of the allowed lengths; null input returns false, so callers reject it with
     * the same exception instead of failing on .length.
     */
    private boolean validate(int[] validArray, byte[] dataArray) {
        if (dataArray == null) {
            return false;
        }

        for (int i = 0; i < validArray.length; i++) {
            if (validArray[i] == dataArray.length) {
                return true;
            }
        }

        return false;
    }
}
