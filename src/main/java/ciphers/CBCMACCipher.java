/*
 * Computes a CBC-MAC: the data is chained through the block cipher exactly as in CBC encryption,
 * but no block is stored and only the final ciphertext block is returned as the tag.
 */
package ciphers;

import ciphers.helpers.XORAction;

import core.AbstractCipher;

public final class CBCMACCipher extends AbstractCipher{

    @Override
    public byte[] encrypt(byte[] data, byte[] key, byte[] initializationVector) {
        // Stays null, and is returned as null, when the data yields no blocks, as with an empty
        // array.
        byte[] oneBlockOfCipherText = null;
        byte[] outputBlock = new byte[initializationVector.length];
        init(data, key, initializationVector);
        System.arraycopy(initializationVector,0,outputBlock,0,initializationVector.length);
        byte[] oneBlockOfPlainText, inputBlock;

        while (splitter.hasNextBlockOfData()) {
            oneBlockOfPlainText = splitter.getCurrentBlockOfData();
            inputBlock=XORAction.run(outputBlock,oneBlockOfPlainText);
            oneBlockOfCipherText=encryptor.run(inputBlock,key);
            outputBlock=oneBlockOfCipherText;
            splitter.setIteratorToNextBlockOfData();
            progressCounter.incrementProgressInObserver();
        }

        return oneBlockOfCipherText;
    }

    @Override
    public byte[] decrypt(byte[] data, byte[] key, byte[] initializationVector) {
        return null;
    }
}
