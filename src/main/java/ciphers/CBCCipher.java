/*
 * Encrypts and decrypts in cipher block chaining mode: each plaintext block is XORed with the
 * previous ciphertext block, or with the IV for the first block, before the block cipher runs.
 * Blocks come from the inherited splitter and are appended to the inherited data builder, with one
 * progress step per block.
 */
package ciphers;

import ciphers.helpers.XORAction;

import core.AbstractCipher;

public final class CBCCipher extends AbstractCipher {


    @Override
    public byte[] encrypt(byte[] data, byte[] key, byte[] initializationVector) {
        byte[] outputBlock = new byte[initializationVector.length];
        init(data, key, initializationVector);
        // The chain starts from a copy of the IV, and each ciphertext block then replaces it as
        // the value for the next XOR.
        System.arraycopy(initializationVector,0,outputBlock,0,initializationVector.length);
        byte[] oneBlockOfPlainText, inputBlock, oneBlockOfCipherText;

        while (splitter.hasNextBlockOfData()) {
            oneBlockOfPlainText = splitter.getCurrentBlockOfData();
            inputBlock=XORAction.run(outputBlock,oneBlockOfPlainText);
            oneBlockOfCipherText=encryptor.run(inputBlock,key);
            outputBlock=oneBlockOfCipherText;
            dataBuilder.addBlock(oneBlockOfCipherText);
            splitter.setIteratorToNextBlockOfData();
            progressCounter.incrementProgressInObserver();
        }

        return dataBuilder.getResultArray();
    }

    @Override
    public byte[] decrypt(byte[] data, byte[] key, byte[] initializationVector) {
        byte[] inputBlock = new byte[initializationVector.length];
        init(data, key, initializationVector);
        System.arraycopy(initializationVector,0,inputBlock,0,initializationVector.length);
        byte[] oneBlockOfCipherText,outputBlock, oneBlockOfUnfinishedDecryption;

        while (splitter.hasNextBlockOfData()) {
            oneBlockOfCipherText = splitter.getCurrentBlockOfData();
            oneBlockOfUnfinishedDecryption = decryptor.run(oneBlockOfCipherText, key);
            outputBlock=XORAction.run(inputBlock,oneBlockOfUnfinishedDecryption);
            // Saved only after the XOR, which still needs the previous block, and copied because
            // the splitter overwrites this buffer on its next call.
            System.arraycopy(oneBlockOfCipherText,0,inputBlock,0,inputBlock.length);
            dataBuilder.addBlock(outputBlock);
            splitter.setIteratorToNextBlockOfData();
            progressCounter.incrementProgressInObserver();
        }

        return dataBuilder.getResultArray();
    }
}
