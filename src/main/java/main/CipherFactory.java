package main;

import algorithms.aes.AESConstants;
import algorithms.aes.AESValidator;
import algorithms.aes.decrypt.AESDecryptor;
import algorithms.aes.encrypt.AESEncryptor;

import alvinor.BasicDataBuilder;
import alvinor.BasicSplitter;

import ciphers.CBCCipher;
import ciphers.CBCMACCipher;
import ciphers.CFBCipher;
import ciphers.CTRCipher;
import ciphers.ECBCipher;
import ciphers.OFBCipher;

import core.AbstractCipher;
import core.ProgressCounter;
import core.interfaces.Cipher;
import core.interfaces.Constants;
import core.interfaces.Cryptor;
import core.interfaces.DataBuilder;
import core.interfaces.ProgressObserver;
import core.interfaces.Splitter;
import core.interfaces.Validator;

/**
 * The simple Factory providing all of modes of operation of the project.
 * It creates a new mode of operation using AES algorithm.
 * It can be used statically by other tasks connected with ciphering,
 * it does not need to know anything about it.
 * There are only two methods - to create a cipher
 * with or without some ProgressObsesrver.
 */

public final class CipherFactory {
    /**
     * Creates new Cipher.
     * Can be invoked with synonim of one of cipher modes.
     * @param selectedCipher Synonim of a chosen cipher's mode.
     * @return New cipher to perform desired operations.
     */
    public static Cipher newInstance(String selectedCipher) {
        return init(selectedCipher, null);
    }

    /**
     * Creates new Cipher with some observer to progress bar.
     * Can be invoked with synonim of one of cipher modes.
     * @param selectedCipher Synonim of a chosen cipher's mode.
     * @param observer Implementation of a ProgressObserver that shows actual progress of work on screen.
     * @return New cipher to perform desired operations.
     */
    public static Cipher newInstance(String selectedCipher, ProgressObserver observer) {
        return init(selectedCipher, observer);
    }

    /**
     * Both public overloads end here. The observer may be null, and ProgressCounter then skips
     * notifications.
     */
    private static Cipher init(String selectedCipher, ProgressObserver observer) {
        AbstractCipher cipher;

        // Names must match exactly, case included, the strings in Model's cipherModes. Any other
        // name throws an IllegalArgumentException with no message, and a null name throws a
        // NullPointerException from equals.
        if (selectedCipher.equals("AES/ECB")) {
            cipher = new ECBCipher();
        }
        else if (selectedCipher.equals("AES/CBC")) {
            cipher = new CBCCipher();
        }
        else if (selectedCipher.equals("AES/CBC-MAC")) {
            cipher = new CBCMACCipher();
        }
        else if (selectedCipher.equals("AES/CFB")) {
            cipher = new CFBCipher();
        }
        else if (selectedCipher.equals("AES/OFB")) {
            cipher = new OFBCipher();
        }
        else if (selectedCipher.equals("AES/CTR")) {
            cipher = new CTRCipher();
        }
        else {
            throw new IllegalArgumentException();
        }

        // Every call builds fresh components, so two ciphers never share splitter, builder or
        // counter state. All of them take the same AESConstants, so their block sizes agree.
        Constants constants = new AESConstants();
        Cryptor encryptor = new AESEncryptor();
        Cryptor decryptor = new AESDecryptor();
        Validator validator = new AESValidator();
        Splitter splitter = new BasicSplitter(constants);
        DataBuilder dataBuilder = new BasicDataBuilder(constants);
        ProgressCounter progressCounter = new ProgressCounter(constants, observer);
        // The returned cipher is only usable after this call has injected its components.
        cipher.init(encryptor, decryptor, splitter, dataBuilder, validator, progressCounter);

        return cipher;
    }
}
