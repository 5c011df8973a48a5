/*
 * Implements counter mode: a counter starting at the IV is encrypted to give a keystream block,
 * which is XORed with each data block, and the counter then goes up by one. Encryption and
 * decryption are the same steps.
 */
package ciphers;

import ciphers.helpers.XORAction;

import core.AbstractCipher;

public final class CTRCipher extends AbstractCipher {

    @Override
    public byte[] encrypt(byte[] data, byte[] key, byte[] initializationVector) {
        init(data, key, initializationVector);
        byte[] inputStream = new byte[initializationVector.length];
        // Copied because incrementInputStream changes the counter in place, which leaves the
        // caller's IV untouched.
        System.arraycopy(initializationVector,0,inputStream,0,initializationVector.length);

        byte[] outputBlock,oneBlockOfCipherText;

        while (splitter.hasNextBlockOfData()) {
            outputBlock=encryptor.run(inputStream,key);
            oneBlockOfCipherText=XORAction.run(outputBlock,splitter.getCurrentBlockOfData());
            incrementInputStream(inputStream);
            dataBuilder.addBlock(oneBlockOfCipherText);
            splitter.setIteratorToNextBlockOfData();
            progressCounter.incrementProgressInObserver();
        }


        return dataBuilder.getResultArray();
    }

    @Override
    public byte[] decrypt(byte[] data, byte[] key, byte[] initializationVector) {
        init(data, key, initializationVector);
        byte[] inputStream = new byte[initializationVector.length];
        System.arraycopy(initializationVector,0,inputStream,0,initializationVector.length);

        byte[] outputBlock,oneBlockOfPlainText;

        while (splitter.hasNextBlockOfData()) {
            outputBlock=encryptor.run(inputStream,key);
            oneBlockOfPlainText=XORAction.run(outputBlock,splitter.getCurrentBlockOfData());
            incrementInputStream(inputStream);
            dataBuilder.addBlock(oneBlockOfPlainText);
            splitter.setIteratorToNextBlockOfData();
            progressCounter.incrementProgressInObserver();
        }

        return dataBuilder.getResultArray();
    }

    /**
     * Adds one to the first 16 bytes as a big-endian number: trailing 0xFF bytes, seen as -1,
     * become 0 and carry left, so ..00 FF FF becomes ..01 00 00. If all 16 bytes are 0xFF, the
     * loop stops at -1 and the counter wraps to all zeros.
     */
    private void incrementInputStream (byte [] table) {
        int i = 15;
        while (table[i] == -1) {
            table[i] = 0;
            if (--i == -1) break;
        }
        if (i > -1) {
            table[i]++;
        }
    }
}
