/*
 * Implements electronic codebook mode: each block goes through the block cipher on its own, with
 * no chaining, so the initialization vector argument is not used.
 */
package ciphers;

import core.AbstractCipher;

public final class ECBCipher extends AbstractCipher {

    @Override
    public byte[] encrypt(byte[] data, byte[] key, byte[] initializationVector) {

        // Uses the two-argument init, since this mode needs no IV.
        init(data, key);


        byte[] oneBlockOfCipherText;

        while (splitter.hasNextBlockOfData()) {
            oneBlockOfCipherText = encryptor.run(splitter.getCurrentBlockOfData(), key);
            dataBuilder.addBlock(oneBlockOfCipherText);
            splitter.setIteratorToNextBlockOfData();
            progressCounter.incrementProgressInObserver();
        }

        return dataBuilder.getResultArray();
    }

    @Override
    public byte[] decrypt(byte[] data, byte[] key, byte[] initializationVector) {
        init(data, key);
        byte[] oneBlockOfPlainText;

        while (splitter.hasNextBlockOfData()) {
            // Decryption runs the decryptor on each block, unlike the feedback and counter modes.
            oneBlockOfPlainText = decryptor.run(splitter.getCurrentBlockOfData(), key);
            dataBuilder.addBlock(oneBlockOfPlainText);
            splitter.setIteratorToNextBlockOfData();
            progressCounter.incrementProgressInObserver();
        }

        return dataBuilder.getResultArray();

    }
}
