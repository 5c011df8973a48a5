/*
 * Checks that the cipher returned by CipherFactory for "AES/CBC" decrypts a fixed 64-byte
 * ciphertext back to a fixed plaintext, once for each of three key lengths. Each test writes the
 * plaintext, key, IV and ciphertext as byte literals, gets a new cipher from the factory, calls
 * decrypt(ciphertext, key, iv) and compares the whole result with the plaintext. The plaintext and
 * IV are the same in every test, so only the key and the ciphertext change between them.
 */
package algorithms.aes.tests;

import core.interfaces.Cipher;

import main.CipherFactory;

import org.junit.Assert;
import org.junit.Test;

public class testCBCDecrypt {
    @Test
    public void testCBCDecrypt128b() {
        // The expected plaintext is 64 bytes, exactly four 16-byte blocks, so the result must
        // match in length as well as content. Values above 127 need (byte) casts because Java
        // bytes are signed: 0xc1 is stored as -63, and char literals such as 'k' are widened
        // constants.
        byte[] inputArray = new byte[]{'k',(byte)0xc1,(byte)0xbe,(byte)0xe2, 46, 64, (byte)0x9f,(byte)0x96, (byte)0xe9, 61, 126, 17, 115,(byte)0x93, 23, 42, (byte)0xae, 45,(byte)0x8a, 87, 30, 3,(byte)0xac,(byte)0x9c,(byte)0x9e,(byte)0xb7, 111,(byte)0xac, 69,(byte)0xaf,(byte)0x8e, 'Q', 48,(byte)0xc8, 28, 70,(byte)0xa3, 92,(byte)0xe4, 17,(byte)0xe5,(byte)0xfb,(byte)0xc1, 25, 26, 10, 'R',(byte)0xef,(byte)0xf6,(byte)0x9f, 36, 69,(byte)0xdf, 79,(byte)0x9b, 23,(byte)0xad, 43, 65,(byte)0x7b,(byte)0xe6, 108, 55, 16};
        // A 16-byte key: KeyExpander.init reads it as 16 / 4 = 4 columns and sets numberOfRounds =
        // 6 + 4 = 10.
        byte[] keyArray = new byte[]{0x01, 0x72, 0x0C, 0x56, 0x66, (byte)0xc7, (byte)0xc5, (byte)0x96, (byte)0xc2, (byte)0xcb, 0x05, (byte)0xEF, 0x6F, (byte)0xfc, 0x20, 0x11};
        // The IV is a single 16-byte block holding 0 through 15.
        byte[] ivArray = new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
        // Although named outputArray, this array is the ciphertext that is passed to decrypt as
        // input.
        byte[] outputArray = new byte[]{118, 'I',(byte)0xab,(byte)0xac,(byte)0x81, 25,(byte)0xb2, 70,(byte)0xce,(byte)0xe9,(byte)0x8e,(byte)0x9b, 18,(byte)0xe9, 25, 125, 80,(byte)0x86,(byte)0xcb,(byte)0x9b, 80, 114, 25,(byte)0xee,(byte)0x95,(byte)0xdb, 17, 58,(byte)0x91, 118, 120,(byte)0xb2, 115,(byte)0xbe,(byte)0xd6,(byte)0xb8,(byte)0xe3,(byte)0xc1, 't', 59, 113, 22,(byte)0xe6,(byte)0x9e, '"', '"',(byte)0x95, 22, 63,(byte)0xf1,(byte)0xca,(byte)0xa1, 'h', 31,(byte)0xac, 9, 18, 14,(byte)0xca, 48, 117,(byte)0x86,(byte)0xe1,(byte)0xa7};
        Cipher aes = CipherFactory.newInstance("AES/CBC");
        // Arguments go in the order data, key, IV; swapping the key and the IV would still
        // compile, because both are byte arrays.
        byte[] result = aes.decrypt(outputArray, keyArray, ivArray);
        // assertArrayEquals fails on a length difference or on the first index whose bytes differ.
        Assert.assertArrayEquals(inputArray, result);
    }

    @Test
    public void testCBCDecrypt192b() {
        byte[] inputArray = new byte[]{'k',(byte)0xc1,(byte)0xbe,(byte)0xe2, 46, 64, (byte)0x9f,(byte)0x96, (byte)0xe9, 61, 126, 17, 115,(byte)0x93, 23, 42, (byte)0xae, 45,(byte)0x8a, 87, 30, 3,(byte)0xac,(byte)0x9c,(byte)0x9e,(byte)0xb7, 111,(byte)0xac, 69,(byte)0xaf,(byte)0x8e, 'Q', 48,(byte)0xc8, 28, 70,(byte)0xa3, 92,(byte)0xe4, 17,(byte)0xe5,(byte)0xfb,(byte)0xc1, 25, 26, 10, 'R',(byte)0xef,(byte)0xf6,(byte)0x9f, 36, 69,(byte)0xdf, 79,(byte)0x9b, 23,(byte)0xad, 43, 65,(byte)0x7b,(byte)0xe6, 108, 55, 16};
        // A 24-byte key gives 24 / 4 = 6 columns, so KeyExpander uses 6 + 6 = 12 rounds. Because
        // numberOfColumns is not above 6, the extra S-box step for column index % numberOfColumns
        // == 4 is not taken.
        byte[] keyArray = new byte[]{(byte)0x81, 0x34, (byte)0xe9, (byte)0xf2, (byte)0x84, 0x3a, 0x36, 0x23, (byte)0xc7, 0x4A, (byte)0x8d, 0x70, (byte)0xCA, (byte)0xAE, 0x13, (byte)0xe0, 0x41, (byte)0xfe, (byte)0xdb, (byte)0xca, 0x7F, 0x42, 0x7a, 0x69};
        byte[] ivArray = new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
        // This ciphertext differs from the 128-bit case even though the plaintext and IV are the
        // same, because the key is different.
        byte[] outputArray = new byte[]{79, 2, 29,(byte)0xb2, 67,(byte)0xbc, 99, 61, 113, 120, 24, 58,(byte)0x9f,(byte)0xa0, 113,(byte)0xe8,(byte)0xb4,(byte)0xd9,(byte)0xad,(byte)0xa9,(byte)0xad, 125,(byte)0xed,(byte)0xf4,(byte)0xe5,(byte)0xe7, 56, 118, 63, 105, 20, 90, 87, 27, 36, 32, 18,(byte)0xfb, 122,(byte)0xe0, 127,(byte)0xa9,(byte)0xba,(byte)0xac, 61,(byte)0xf1, 2,(byte)0xe0, 8,(byte)0xb0,(byte)0xe2, 121,(byte)0x88, 89,(byte)0x88,(byte)0x81,(byte)0xd9, 32,(byte)0xa9,(byte)0xe6, 79, 86, 21,(byte)0xcd};
        Cipher aes = CipherFactory.newInstance("AES/CBC");
        byte[] result = aes.decrypt(outputArray, keyArray, ivArray);
        Assert.assertArrayEquals(inputArray, result);
    }

    @Test
    public void testCBCDecrypt256b() {
        byte[] inputArray = new byte[]{'k',(byte)0xc1,(byte)0xbe,(byte)0xe2, 46, 64, (byte)0x9f,(byte)0x96, (byte)0xe9, 61, 126, 17, 115,(byte)0x93, 23, 42, (byte)0xae, 45,(byte)0x8a, 87, 30, 3,(byte)0xac,(byte)0x9c,(byte)0x9e,(byte)0xb7, 111,(byte)0xac, 69,(byte)0xaf,(byte)0x8e, 'Q', 48,(byte)0xc8, 28, 70,(byte)0xa3, 92,(byte)0xe4, 17,(byte)0xe5,(byte)0xfb,(byte)0xc1, 25, 26, 10, 'R',(byte)0xef,(byte)0xf6,(byte)0x9f, 36, 69,(byte)0xdf, 79,(byte)0x9b, 23,(byte)0xad, 43, 65,(byte)0x7b,(byte)0xe6, 108, 55, 16};
        // A 32-byte key gives 8 columns and 6 + 8 = 14 rounds. This is the only test where
        // numberOfColumns > 6, so createRoundsKeyArray also substitutes the column at each index
        // where columnIndex % 8 == 4.
        byte[] keyArray = new byte[]{0x5E, 0x31, (byte)0xcf, 0x22, 0x2E, (byte)0xf9, 0x31, (byte)0x86, 0x35, 0x2B, (byte)0xe5, (byte)0xe2, (byte)0xFF, 0x26, 0x37, (byte)0xFC, 0x31, 0x58, 0x7b, 0x03, 0x45, 0x03, 0x52, (byte)0xd5, 0x79, (byte)0xB7, 0x72, (byte)0xbd, 0x25, 0x71, (byte)0xd7, (byte)0xcb};
        byte[] ivArray = new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
        byte[] outputArray = new byte[]{(byte)0xf5,(byte)0x8c, 76, 4,(byte)0xd6,(byte)0xe5,(byte)0xf1,(byte)0xba, 119,(byte)0x9e,(byte)0xab,(byte)0xfb, 95, 123,(byte)0xfb,(byte)0xd6,(byte)0x9c,(byte)0xfc, 78,(byte)0x96, 126,(byte)0xdb,(byte)0x80,(byte)0x8d, 103,(byte)0x9f, 119, 123,(byte)0xc6, 112, 44, 125, 57,(byte)0xf2, 51, 105,(byte)0xa9,(byte)0xd9,(byte)0xba,(byte)0xcf,(byte)0xa5, 48,(byte)0xe2, 99, 4, 35, 20, 97,(byte)0xb2,(byte)0xeb, 5,(byte)0xe2,(byte)0xc3,(byte)0x9b,(byte)0xe9,(byte)0xfc,(byte)0xda, 108, 25, 7,(byte)0x8c, 106,(byte)0x9d, 27};
        Cipher aes = CipherFactory.newInstance("AES/CBC");
        byte[] result = aes.decrypt(outputArray, keyArray, ivArray);
        Assert.assertArrayEquals(inputArray, result);
    }
}
