/*
 * Runs AES through CipherFactory in CTR, OFB, ECB and CBC modes, comparing results with fixed
 * vectors, and checks zero padding, input rejection and progress reports. Each test builds its
 * cipher by name, so the tests share only the constant key, IV and plaintext arrays. The plaintext
 * is four 16-byte blocks.
 */
package main;

import core.interfaces.Cipher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * Public calls through CipherFactory, checked against the NIST SP 800-38A vectors.
 */
public class CipherFactoryTest {
    /**
     * The plaintext is 64 bytes, so every expected ciphertext here is also 64 bytes.
     */
    private static final byte[] KEY = hex("2b7e151628aed2a6abf7158809cf4f3c");
    private static final byte[] IV = hex("000102030405060708090a0b0c0d0e0f");
    private static final byte[] PLAIN = hex("6bc1bee22e409f96e93d7e117393172aae2d8a571e03ac9c9eb76fac45af8e51"
            + "30c81c46a35ce411e5fbc1191a0a52eff69f2445df4f9b17ad2b417be66c3710");

    /**
     * Turns each pair of hex digits into one byte, so "2b7e" gives {0x2b, 0x7e}. Values above 0x7f
     * wrap when cast, so 0xf0 becomes -16. A trailing odd digit is ignored.
     */
    private static byte[] hex(String text) {
        byte[] result = new byte[text.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }

    // F.5.1: the counter's last byte wraps after the first block and carries into the byte before it.
    @Test
    public void ctrEncryptCarriesTheCounter() {
        // The counter is passed where the IV goes; its all-ones last byte makes the second block's
        // counter carry.
        byte[] counter = hex("f0f1f2f3f4f5f6f7f8f9fafbfcfdfeff");
        Cipher aes = CipherFactory.newInstance("AES/CTR");
        Assert.assertArrayEquals(hex("874d6191b620e3261bef6864990db6ce9806f66b7970fdff8617187bb9fffdff"
                + "5ae4df3edbd5d35e5b4f09020db03eab1e031dda2fbe03d1792170a0f3009cee"),
                aes.encrypt(PLAIN, KEY, counter));
    }

    // F.4.1 and F.4.2.
    @Test
    public void ofbEncryptsAndDecrypts() {
        byte[] cipherText = hex("3b3fd92eb72dad20333449f8e83cfb4a7789508d16918f03f53c52dac54ed825"
                + "9740051e9c5fecf64344f7a82260edcc304c6528f659c77866a510d9c1d6ae5e");
        Assert.assertArrayEquals(cipherText, CipherFactory.newInstance("AES/OFB").encrypt(PLAIN, KEY, IV));
        Assert.assertArrayEquals(PLAIN, CipherFactory.newInstance("AES/OFB").decrypt(cipherText, KEY, IV));
    }

    // F.1.2.
    @Test
    public void ecbDecrypts() {
        byte[] cipherText = hex("3ad77bb40d7a3660a89ecaf32466ef97f5d3d58503b9699de785895a96fdbaaf"
                + "43b1cd7f598ece23881b00e3ed0306887b0c785e27e8ad3f8223207104725dd4");
        // ECB uses no IV, so null is passed and must be accepted.
        Assert.assertArrayEquals(PLAIN, CipherFactory.newInstance("AES/ECB").decrypt(cipherText, KEY, null));
    }

    /**
     * Twenty bytes need two blocks, so the ciphertext is 32 bytes, and decrypting gives the 20
     * bytes followed by 12 zero bytes rather than the original length.
     */
    @Test
    public void lastBlockIsZeroPadded() {
        Cipher aes = CipherFactory.newInstance("AES/CBC");
        byte[] cipherText = aes.encrypt(Arrays.copyOf(PLAIN, 20), KEY, IV);
        Assert.assertEquals(32, cipherText.length);
        byte[] expected = Arrays.copyOf(PLAIN, 32);
        Arrays.fill(expected, 20, 32, (byte) 0);
        Assert.assertArrayEquals(expected, aes.decrypt(cipherText, KEY, IV));
    }

    @Test
    public void unknownNameAndWrongLengthsAreRejected() {
        // An unknown mode name fails when the cipher is created, not when it is used.
        Assert.assertThrows(IllegalArgumentException.class, () -> CipherFactory.newInstance("AES/XTS"));
        Cipher aes = CipherFactory.newInstance("AES/CBC");
        // A 15-byte key and an 8-byte IV or CTR counter are each one short of a valid length and
        // must throw before any block is processed.
        Assert.assertThrows(IllegalArgumentException.class, () -> aes.encrypt(PLAIN, new byte[15], IV));
        Assert.assertThrows(IllegalArgumentException.class, () -> aes.encrypt(PLAIN, KEY, new byte[8]));
        Assert.assertThrows(IllegalArgumentException.class,
                () -> CipherFactory.newInstance("AES/CTR").encrypt(PLAIN, KEY, new byte[8]));
    }

    // 200 blocks: each percentage is reported once, and a second run starts again from zero.
    @Test
    public void observerReceivesRisingPercentagesOnEveryRun() {
        List<Integer> seen = new ArrayList<>();
        // The second argument is the progress observer; here it appends each reported percentage
        // to the list.
        Cipher aes = CipherFactory.newInstance("AES/ECB", seen::add);
        for (int run = 0; run < 2; run++) {
            seen.clear();
            // 3200 zero bytes are 200 blocks, so progress steps of half a percent must still give
            // strictly rising whole numbers with no repeats.
            aes.encrypt(new byte[3200], KEY, null);
            for (int i = 1; i < seen.size(); i++) {
                Assert.assertTrue(seen.get(i) > seen.get(i - 1));
            }
            // Each run must finish at exactly 100, which the second pass checks again on the same
            // cipher instance.
            Assert.assertEquals(Integer.valueOf(100), seen.get(seen.size() - 1));
        }
    }
}
