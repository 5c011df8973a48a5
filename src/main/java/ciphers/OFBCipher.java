/*
 * Implements output feedback mode: the cipher output is encrypted again for each block, starting
 * from the IV, and XORed with the data. The data never feeds back into the chain, so decryption
 * repeats encryption exactly and also runs the encryptor.
 */
package ciphers;

import ciphers.helpers.XORAction;

import core.AbstractCipher;

public final class OFBCipher extends AbstractCipher {

    @Override
    public byte[] encrypt(byte[] data, byte[] key, byte[] initializationVector) {

        byte[] inputBlock = new byte[initializationVector.length];
        init(data, key, initializationVector);
        System.arraycopy(initializationVector,0,inputBlock,0,initializationVector.length);
        byte[] outputBlock,oneBlockOfPlainText, oneBlockOfCipherText;

        while (splitter.hasNextBlockOfData()) {
            outputBlock=encryptor.run(inputBlock,key);
            // The keystream block is copied into inputBlock so the next round encrypts it, which
            // means the chain depends only on the key and the IV.
            System.arraycopy(outputBlock,0,inputBlock,0,inputBlock.length);
            oneBlockOfPlainText=splitter.getCurrentBlockOfData();
            oneBlockOfCipherText=XORAction.run(outputBlock,oneBlockOfPlainText);
            dataBuilder.addBlock(oneBlockOfCipherText);
            splitter.setIteratorToNextBlockOfData();
            progressCounter.incrementProgressInObserver();
        }

        // The result holds whole blocks, so a trailing partial block comes back padded to full
        // length.
        return dataBuilder.getResultArray();
    }

    @Override
    public byte[] decrypt(byte[] data, byte[] key, byte[] initializationVector) {
         byte[] inputBlock = new byte[initializationVector.length];
        init(data, key, initializationVector);
        System.arraycopy(initializationVector,0,inputBlock,0,initializationVector.length);
        byte[] outputBlock,oneBlockOfCipherText,oneBlockOfPlainText;
        while (splitter.hasNextBlockOfData()) {
            // This produces the same keystream as encrypt, so XOR with the ciphertext restores the
            // plaintext.
            outputBlock=encryptor.run(inputBlock,key);
            System.arraycopy(outputBlock,0,inputBlock,0,inputBlock.length);
            oneBlockOfCipherText=splitter.getCurrentBlockOfData();
            oneBlockOfPlainText=XORAction.run(outputBlock,oneBlockOfCipherText);
            dataBuilder.addBlock(oneBlockOfPlainText);
            splitter.setIteratorToNextBlockOfData();
            progressCounter.incrementProgressInObserver();
        }

        return dataBuilder.getResultArray();
    }
}
