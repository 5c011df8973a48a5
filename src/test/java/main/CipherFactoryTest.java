package main;

import core.interfaces.Cipher;

import org.junit.Assert;
import org.junit.Test;

/**
 * Public calls through CipherFactory, checked against the NIST SP 800-38A vectors.
 */
public class CipherFactoryTest {
    private static final byte[] KEY = hex("2b7e151628aed2a6abf7158809cf4f3c");
    private static final byte[] PLAIN = hex("6bc1bee22e409f96e93d7e117393172aae2d8a571e03ac9c9eb76fac45af8e51"
            + "30c81c46a35ce411e5fbc1191a0a52eff69f2445df4f9b17ad2b417be66c3710");

    private static byte[] hex(String text) {
        byte[] result = new byte[text.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }

    // F.5.1: the counter block ff..ff carries into the bytes before it from the second block on.
    @Test
    public void ctrEncryptCarriesTheCounter() {
        byte[] counter = hex("f0f1f2f3f4f5f6f7f8f9fafbfcfdfeff");
        Cipher aes = CipherFactory.newInstance("AES/CTR");
        Assert.assertArrayEquals(hex("874d6191b620e3261bef6864990db6ce9806f66b7970fdff8617187bb9fffdff"
                + "5ae4df3edbd5d35e5b4f09020db03eab1e031dda2fbe03d1792170a0f3009cee"),
                aes.encrypt(PLAIN, KEY, counter));
    }
}
