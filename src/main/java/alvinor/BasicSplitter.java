/*
 * Walks an input array one block at a time for the cipher loops, zero-padding the last partial
 * block. init stores the array and its rounded-up length; hasNextBlockOfData,
 * getCurrentBlockOfData and setIteratorToNextBlockOfData are then called in that order for each
 * block. Every block is written into the same buffer, so a caller must copy any block it still
 * needs before the next call.
 */
package alvinor;

import core.interfaces.Constants;
import core.interfaces.Splitter;

import java.util.Arrays;

public final class BasicSplitter implements Splitter {

    private int NUMBER_OF_BYTES_IN_BLOCK;
    private byte[] result;
    private int currentIndex;
    private byte[] data;
    private int roundedDataLength;

    public BasicSplitter(Constants constants) {
        this.NUMBER_OF_BYTES_IN_BLOCK = constants.getNumberOfBytesInBlock();
        this.result = new byte[NUMBER_OF_BYTES_IN_BLOCK];
    }

    @Override
    public void init(byte[] data) {
        this.currentIndex = 0;
        this.data = data;
        if (data.length % NUMBER_OF_BYTES_IN_BLOCK != 0) {
            // definiujemy długość tablicy result tak by była ona wielokrotnością NUMBER_OF_BYTES_IN_BLOCK
            // poniższa formuła go realzziuje
            this.roundedDataLength = ((data.length + this.NUMBER_OF_BYTES_IN_BLOCK)/this.NUMBER_OF_BYTES_IN_BLOCK)*this.NUMBER_OF_BYTES_IN_BLOCK;
        } else {
            this.roundedDataLength = data.length;
        }
    }

    @Override
    public byte[] getCurrentBlockOfData() {
        // For 20 bytes with 16-byte blocks, at index 16 the sum 16+16 exceeds 20, so the else
        // branch clears the buffer and copies 16-(32-20) = 4 bytes, leaving 12 zeros.
        if (currentIndex + NUMBER_OF_BYTES_IN_BLOCK <= data.length) {
            System.arraycopy(data, currentIndex, result, 0, NUMBER_OF_BYTES_IN_BLOCK);
        } else {
            Arrays.fill(result, (byte)0);
            int elementsToCopy = NUMBER_OF_BYTES_IN_BLOCK-(roundedDataLength-data.length); // minus elementy dopełnienia blloku o rozmiarze NUMBER_OF_BYTES_IN_BLOCK
            System.arraycopy(data, currentIndex, result, 0, elementsToCopy);
        }
        return result;
    }

    @Override
    public void setIteratorToNextBlockOfData() {
        currentIndex+=NUMBER_OF_BYTES_IN_BLOCK;
    }

    @Override
    public boolean hasNextBlockOfData() {
        if (currentIndex + NUMBER_OF_BYTES_IN_BLOCK <= roundedDataLength) {
            return true;
        }

        return false;
    }
}
