/*
 * Implements cipher feedback mode: the previous ciphertext block, or the IV at first, is encrypted
 * to give a keystream block that is XORed with the data. Both directions feed back the ciphertext,
 * so they build the same keystream.
 */
package ciphers;

import ciphers.helpers.XORAction;

import core.AbstractCipher;

// CIPHER FEEDBACK

public final class CFBCipher extends AbstractCipher {

    @Override
    public byte[] encrypt(byte[] data, byte[] key, byte[] initializationVector) {

        byte[] inputBlock = new byte[initializationVector.length];
        init(data, key, initializationVector);

        System.arraycopy(initializationVector,0,inputBlock,0,initializationVector.length);
        byte[] outputBlock,oneBlockOfPlainText, oneBlockOfCipherText;

        while (splitter.hasNextBlockOfData()) {
            outputBlock=encryptor.run(inputBlock,key);
            oneBlockOfPlainText=splitter.getCurrentBlockOfData();
            oneBlockOfCipherText=XORAction.run(outputBlock,oneBlockOfPlainText);
            // The ciphertext just produced becomes the input of the next encryptor call.
            System.arraycopy(oneBlockOfCipherText,0,inputBlock,0,inputBlock.length);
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
        byte[] outputBlock,oneBlockOfCipherText,oneBlockOfPlainText;
        while (splitter.hasNextBlockOfData()) {
            // Decryption also runs the encryptor, since the block cipher only produces the
            // keystream and XOR undoes itself.
            outputBlock=encryptor.run(inputBlock,key);
            oneBlockOfCipherText=splitter.getCurrentBlockOfData();
            oneBlockOfPlainText=XORAction.run(outputBlock,oneBlockOfCipherText);
            // The received ciphertext is copied rather than referenced, because it lives in the
            // splitter's buffer, which the next getCurrentBlockOfData overwrites.
            System.arraycopy(oneBlockOfCipherText,0,inputBlock,0,inputBlock.length);
            dataBuilder.addBlock(oneBlockOfPlainText);
            splitter.setIteratorToNextBlockOfData();
            progressCounter.incrementProgressInObserver();
        }

        return dataBuilder.getResultArray();
    }
}
