/*
 * Checks that AES in CTR mode decrypts one known 64-byte ciphertext, held in outputArray, back
 * into the 64-byte plaintext in inputArray. It uses a 128-bit key and a fixed 16-byte value passed
 * as the IV.
 */
package algorithms.aes.tests;

import core.interfaces.Cipher;

import main.CipherFactory;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test the AES CTR implementation for proper decryption
 */
public class testCTRDecrypt{

    @Test
    public void testCTRDecrypt128b(){
        byte inputArray[] = new byte[]{-40, 101, -55, -51, -22, 51, 86, -59, 72, -114, 123, -95, 94, -124, -12, -21,
                -93, -72, 37, -100, 5, 63, 36, -50, 41, 103, 34, 28,
                0, 56, -124, -41, -99, 76, -92, -121, 127, -6, 75, -58, -121,
                -58, 103, -27, 73, 91, -49, -20, 18, -12, -121, 23, 50, -86, -28,
                90, 17, 6, 118, 17, 61, -7, -25, -38};


        // The key is eight zero bytes followed by eight -1 bytes, which are 0xFF in two's
        // complement. That makes 16 bytes, so this runs the 128-bit case.
        byte keyArray[] = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, -1, -1, -1, -1, -1, -1, -1, -1};

        // A four-byte pattern repeats four times. Each binary literal has its top bit clear, so it
        // fits a signed byte without a cast.
        byte[] ivArray = new byte[]{0b00100010, 0b00100010, 0b00011010, 0b01110000, 0b00100010, 0b00100010,
                0b00011010, 0b01110000, 0b00100010, 0b00100010, 0b00011010, 0b01110000, 0b00100010,
                0b00100010, 0b00011010, 0b01110000};

        byte[] outputArray = new byte[]{-74, 114, -14, -81, 106, -52, 32, -82, -18, 26, -40, 20, 18,
                -116, 49, -117, -107, 91, -66, -128, 91, 56, -110, 73, -119, 118, 0, -11, 32, 116, 84,
                50, 125, 109, 15, -76, -84, 10, -108, -13, 124, -96, -98, 69, 5, 51, -104, -2, -88,
                -100, 32, 10, -45, 88, 18, 109, -98, -119, -92, 5, 38, 92, -106, -25};

        Cipher aes = CipherFactory.newInstance("AES/CTR");
        byte[] result = aes.decrypt(outputArray, keyArray, ivArray);

        Assert.assertArrayEquals(inputArray, result);
    }
}
