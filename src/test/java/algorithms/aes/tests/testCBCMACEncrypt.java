/*
 * Checks that the AES CBC-MAC cipher from CipherFactory reduces one fixed 64-byte message to a
 * known 16-byte tag under 128-, 192- and 256-bit keys. Each test builds its message, key and IV
 * locally, gets a new Cipher for "AES/CBC-MAC", calls encrypt once and compares the whole returned
 * array with the expected tag. Nothing is shared between the tests, so JUnit may run them in any
 * order.
 */
package algorithms.aes.tests;

import core.interfaces.Cipher;

import main.CipherFactory;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test the AES CBC-MAC implementation for proper encryption
 */
public class testCBCMACEncrypt{

    /**
     * The message is 64 bytes, four 16-byte blocks, yet the expected result is a single 16-byte
     * block. assertArrayEquals compares lengths as well as bytes, so a result holding every
     * chained block instead of only the tag fails here.
     */
    @Test
    public void testCBCMACEncrypt128b(){
        byte inputArray[] = new byte[]{107, -63, -66, -30, 46, 64, -97, -106, -23, 61, 126, 17,
                115, -109, 23, 42, -82, 45, -118, 87, 30, 3, -84, -100, -98, -73, 111, -84, 69, -81,
                -114, 81, 48, -56, 28, 70, -93, 92, -28, 17, -27, -5, -63, 25, 26, 10, 82, -17,
                -10, -97, 36, 69, -33, 79, -101, 23, -83, 43, 65, 123, -26, 108, 55, 16};

        //This is only 128 bits
        byte keyArray[] = new byte[]{43, 126, 21, 22, 40, -82, -46, -90, -85, -9, 21, -120, 9, -49, 79, 60};

        // Only indices 1 to 15 are assigned below, and index 0 keeps Java's default zero. Each
        // byte therefore equals its own index, giving 0x00, 0x01 and so on up to 0x0f.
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

        byte[] outputArray = new byte[]{63, -15, -54, -95, 104, 31, -84, 9, 18, 14, -54, 48, 117, -122, -31, -89};

        Cipher aes = CipherFactory.newInstance("AES/CBC-MAC");
        // Arguments go message, key, IV, and the returned array is the tag that outputArray must
        // match exactly.
        byte[] result = aes.encrypt(inputArray, keyArray, ivArray);

        Assert.assertArrayEquals(outputArray, result);
    }

    @Test
    public void testCBCMACEncrypt192b(){
        byte inputArray[] = new byte[]{107, -63, -66, -30, 46, 64, -97, -106, -23, 61, 126, 17,
                115, -109, 23, 42, -82, 45, -118, 87, 30, 3, -84, -100, -98, -73, 111, -84, 69, -81,
                -114, 81, 48, -56, 28, 70, -93, 92, -28, 17, -27, -5, -63, 25, 26, 10, 82, -17,
                -10, -97, 36, 69, -33, 79, -101, 23, -83, 43, 65, 123, -26, 108, 55, 16};

        // This key is 24 bytes, the 192-bit case. The message and IV are the same as in the
        // 128-bit test, so only the key and the expected tag change.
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

        byte[] outputArray = new byte[]{8, -80, -30, 121, -120, 89, -120, -127, -39, 32, -87, -26, 79, 86, 21, -51};

        // The factory string names no key size, so the key array's length is the only input that
        // separates this call from the other two tests.
        Cipher aes = CipherFactory.newInstance("AES/CBC-MAC");
        byte[] result = aes.encrypt(inputArray, keyArray, ivArray);

        Assert.assertArrayEquals(outputArray, result);
    }

    @Test
    public void testCBCMACEncrypt256b(){
        byte inputArray[] = new byte[]{107, -63, -66, -30, 46, 64, -97, -106, -23, 61, 126, 17,
                115, -109, 23, 42, -82, 45, -118, 87, 30, 3, -84, -100, -98, -73, 111, -84, 69, -81,
                -114, 81, 48, -56, 28, 70, -93, 92, -28, 17, -27, -5, -63, 25, 26, 10, 82, -17,
                -10, -97, 36, 69, -33, 79, -101, 23, -83, 43, 65, 123, -26, 108, 55, 16};

        // This key is 32 bytes, the 256-bit case, again with the same message and IV.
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

        byte[] outputArray = new byte[]{-78, -21, 5, -30, -61, -101, -23, -4, -38, 108, 25, 7, -116, 106, -99, 27};

        Cipher aes = CipherFactory.newInstance("AES/CBC-MAC");
        byte[] result = aes.encrypt(inputArray, keyArray, ivArray);

        Assert.assertArrayEquals(outputArray, result);
    }
}
