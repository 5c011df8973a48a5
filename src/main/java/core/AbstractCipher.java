package core;

import core.interfaces.Cipher;
import core.interfaces.Cryptor;
import core.interfaces.DataBuilder;
import core.interfaces.Splitter;
import core.interfaces.Validator;

/**
 * Base abstraction for modes of operation of block ciphers.
 * This class merely provide dependency-injection functionality,
 * meaning it holds pointers to classes that perform specific
 * tasks in order to provide functionality of a mode of operation.
 * Instances are configured by CipherFactory.
 */

public abstract class AbstractCipher implements Cipher {
    /**
     * The enciphering component.
     * @see core.interfaces.Cryptor
     */
    protected Cryptor encryptor;

    /**
     * The deciphering component.
     * @see core.interfaces.Cryptor
     */
    protected Cryptor decryptor;

    /**
     * Responsible for splitting big amount of data into smaller pieces and helping them to execute block cipher.
     */
    protected Splitter splitter;

    /**
     * Builds big set of data from smaller piecesof blocks.
     */
    protected DataBuilder dataBuilder;

    /**
     * Counts progress of the work and notify its observer on about it.
     */
    protected ProgressCounter progressCounter;

    /**
     * Component used for validation of parameters.
     */
    protected Validator validator;

    /**
     * Initializes parameters of the cipher transformation.
     * @param encryptor Enciphering component
     * @param decryptor Deciphering component
     * @param splitter Responsible for splitting big amount of data into smaller pieces and helping them to execute block cipher.
     * @param dataBuilder Builds big set of data from smaller piecesof blocks.
     * @param validator Component used for validation of parameters.
     * @param progressCounter Counts progress of the work and notify its observer on about it.
     */
    public void init(Cryptor encryptor, Cryptor decryptor, Splitter splitter, DataBuilder dataBuilder, Validator validator, ProgressCounter progressCounter) {
        // CipherFactory calls this once on each new instance. Nothing here checks for null, so
        // every component must be set before encrypt or decrypt runs.
        this.encryptor = encryptor;
        this.decryptor = decryptor;
        this.splitter = splitter;
        this.dataBuilder = dataBuilder;
        this.progressCounter = progressCounter;
        this.validator = validator;
    }

    // Validates key and iv, then initializes splitter, dataBuilder and progressCounter with the data passed into the encrypt/decrypt method.
    protected void init(byte[] data, byte[] key, byte[] ivVector) {
        // The key and IV are checked before the helpers see the data. Splitter, builder and
        // counter all get the same array, so their block counts agree.
        validator.validate(key, ivVector);
        splitter.init(data);
        dataBuilder.init(data);
        progressCounter.init(data);
    }

    // Validates key, then initializes splitter, dataBuilder and progressCounter with the data passed into the encrypt/decrypt method.
    protected void init(byte[] data, byte[] key) {
        // Overload for modes that take no IV. The same three helpers are reset on every call, so
        // one instance can run several times.
        validator.validate(key);
        splitter.init(data);
        dataBuilder.init(data);
        progressCounter.init(data);
    }
}
