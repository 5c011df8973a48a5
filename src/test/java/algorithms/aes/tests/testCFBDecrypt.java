/*
 * Checks that AES in CFB mode turns known 64-byte ciphertexts back into one fixed 64-byte
 * plaintext under 128-, 192- and 256-bit keys. In each test outputArray holds the ciphertext
 * passed to decrypt, and inputArray holds the plaintext the result must equal. The names follow
 * the encryption direction rather than this call. The plaintext, keys, IV and ciphertexts are
 * byte-for-byte those of the CFB encryption tests, so the two classes together check that decrypt
 * undoes encrypt for each key size. Each test creates its own Cipher, so no state carries over
 * between them.
 */
package algorithms.aes.tests;

import core.interfaces.Cipher;

import main.CipherFactory;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test the AES CFB implementation for proper decryption
 */
public class testCFBDecrypt{

    @Test
    public void testCFBDecrypt128b(){
        byte inputArray[] = new byte[]{107, -63, -66, -30, 46, 64, -97, -106, -23, 61, 126, 17,
                115, -109, 23, 42, -82, 45, -118, 87, 30, 3, -84, -100, -98, -73, 111, -84, 69, -81,
                -114, 81, 48, -56, 28, 70, -93, 92, -28, 17, -27, -5, -63, 25, 26, 10, 82, -17,
                -10, -97, 36, 69, -33, 79, -101, 23, -83, 43, 65, 123, -26, 108, 55, 16};


        byte keyArray[] = new byte[]{43, 126, 21, 22, 40, -82, -46, -90, -85, -9, 21, -120, 9, -49, 79, 60};

        // Index 0 stays at Java's default zero, and the assignments below give indices 1 to 15
        // their own index as value, for 0x00 through 0x0f. Decryption must use the same IV as
        // encryption, which is why this array matches the one in the encrypt tests.
        byte[] ivArray = new byte[16];

        ivArray[1] = 0x01;
        ivArray[2] = 0x02;
        ivArray[3] = 0x03;
        ivArray[4] = 0x04;
        ivArray[5] = 0x05;
        ivArray[6] = 0x06;
        ivArray[7] = 0x07;
        ivArray[8] = 0x08;
        ivArray[9] = 0x09;
        ivArray[10] = 0x0a;
        ivArray[11] = 0x0b;
        ivArray[12] = 0x0c;
        ivArray[13] = 0x0d;
        ivArray[14] = 0x0e;
        ivArray[15] = 0x0f;

        // This array is 64 bytes, the same length as the plaintext, since CFB yields one output
        // byte per input byte. A result of any other length fails assertArrayEquals before its
        // contents are looked at.
        byte[] outputArray = new byte[]{59, 63, -39, 46, -73, 45, -83, 32, 51, 52, 73, -8, -24, 60, -5, 74, -56,
                -90, 69, 55, -96, -77, -87, 63, -51, -29, -51, -83, -97, 28, -27, -117, 38, 117, 31, 103, -93, -53,
                -79, 64, -79, -128, -116, -15, -121, -92, -12, -33, -64, 75, 5, 53, 124, 93, 28, 14, -22, -60, -58,
                111, -97, -9, -14, -26};

        Cipher aes = CipherFactory.newInstance("AES/CFB");
        // Arguments go ciphertext, key, IV, the same order that encrypt takes for plaintext, key,
        // IV.
        byte[] result = aes.decrypt(outputArray, keyArray, ivArray);

        Assert.assertArrayEquals(inputArray, result);
    }

    @Test
    public void testCFBDecrypt192b(){
        byte inputArray[] = new byte[]{107, -63, -66, -30, 46, 64, -97, -106, -23, 61, 126, 17,
                115, -109, 23, 42, -82, 45, -118, 87, 30, 3, -84, -100, -98, -73, 111, -84, 69, -81,
                -114, 81, 48, -56, 28, 70, -93, 92, -28, 17, -27, -5, -63, 25, 26, 10, 82, -17,
                -10, -97, 36, 69, -33, 79, -101, 23, -83, 43, 65, 123, -26, 108, 55, 16};


        // This key is 24 bytes, the 192-bit case. The plaintext and IV are unchanged from the
        // 128-bit test, so only the key and the ciphertext differ.
        byte keyArray[] = new byte[]{-114, 115, -80, -9, -38, 14, 100, 82, -56, 16, -13, 43, -128, -112, 121,
                -27, 98, -8, -22, -46, 82, 44, 107, 123};

        byte[] ivArray = new byte[16];

        ivArray[1] = 0x01;
        ivArray[2] = 0x02;
        ivArray[3] = 0x03;
        ivArray[4] = 0x04;
        ivArray[5] = 0x05;
        ivArray[6] = 0x06;
        ivArray[7] = 0x07;
        ivArray[8] = 0x08;
        ivArray[9] = 0x09;
        ivArray[10] = 0x0a;
        ivArray[11] = 0x0b;
        ivArray[12] = 0x0c;
        ivArray[13] = 0x0d;
        ivArray[14] = 0x0e;
        ivArray[15] = 0x0f;

        byte[] outputArray = new byte[]{-51, -56, 13, 111, -35, -15, -116, -85, 52, -62, 89, 9, -55, -102, 65, 116,
                103, -50, 127, 127, -127, 23, 54, 33, -106, 26, 43, 112, 23, 29, 61, 122, 46, 30, -118, 29, -43,
                -101, -120, -79, -56, -26, 15, -19, 30, -6, -60, -55, -64, 95, -97, -100, -87, -125, 79, -96, 66,
                -82, -113, -70, 88, 75, 9, -1};

        // The same "AES/CFB" string is used for every key size, so the key array's length is the
        // only input that separates the three tests.
        Cipher aes = CipherFactory.newInstance("AES/CFB");
        byte[] result = aes.decrypt(outputArray, keyArray, ivArray);

        Assert.assertArrayEquals(inputArray, result);
    }

    @Test
    public void testCFBDecrypt256b(){
        byte inputArray[] = new byte[]{107, -63, -66, -30, 46, 64, -97, -106, -23, 61, 126, 17,
                115, -109, 23, 42, -82, 45, -118, 87, 30, 3, -84, -100, -98, -73, 111, -84, 69, -81,
                -114, 81, 48, -56, 28, 70, -93, 92, -28, 17, -27, -5, -63, 25, 26, 10, 82, -17,
                -10, -97, 36, 69, -33, 79, -101, 23, -83, 43, 65, 123, -26, 108, 55, 16};


        // This key is 32 bytes, the 256-bit case.
        byte keyArray[] = new byte[]{96, 61, -21, 16, 21, -54, 113, -66, 43, 115, -82, -16, -123, 125, 119,
                -127, 31, 53, 44, 7, 59, 97, 8, -41, 45, -104, 16, -93, 9, 20, -33, -12};

        byte[] ivArray = new byte[16];

        ivArray[1] = 0x01;
        ivArray[2] = 0x02;
        ivArray[3] = 0x03;
        ivArray[4] = 0x04;
        ivArray[5] = 0x05;
        ivArray[6] = 0x06;
        ivArray[7] = 0x07;
        ivArray[8] = 0x08;
        ivArray[9] = 0x09;
        ivArray[10] = 0x0a;
        ivArray[11] = 0x0b;
        ivArray[12] = 0x0c;
        ivArray[13] = 0x0d;
        ivArray[14] = 0x0e;
        ivArray[15] = 0x0f;

        byte[] outputArray = new byte[]{-36, 126, -124, -65, -38, 121, 22, 75, 126, -51, -124, -122, -104,
                93, 56, 96, 57, -1, -19, 20, 59, 40, -79, -56, 50, 17, 60, 99, 49, -27, 64, 123, -33, 16, 19,
                36, 21, -27, 75, -110, -95, 62, -48, -88, 38, 122, -30, -7, 117, -93, -123, 116, 26, -71, -50,
                -8, 32, 49, 98, 61, 85, -79, -28, 113};

        Cipher aes = CipherFactory.newInstance("AES/CFB");
        byte[] result = aes.decrypt(outputArray, keyArray, ivArray);

        Assert.assertArrayEquals(inputArray, result);
    }
}
