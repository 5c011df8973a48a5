/*
 * Gathers processed blocks into one output array sized to the input length rounded up to whole
 * blocks; init allocates it and resets the write position, then each addBlock appends one block
 * after the last.
 */
package alvinor;

import core.interfaces.Constants;
import core.interfaces.DataBuilder;

public final class BasicDataBuilder implements DataBuilder {

    private int NUMBER_OF_BYTES_IN_BLOCK;
    private int currentIndex;
    private byte[] result;

    public BasicDataBuilder(Constants constants) {
        this.NUMBER_OF_BYTES_IN_BLOCK = constants.getNumberOfBytesInBlock();

    }

    @Override
    public void addBlock(byte[] data) {
        // Copies exactly one block whatever data.length is, so each block passed in must hold at
        // least NUMBER_OF_BYTES_IN_BLOCK bytes.
        System.arraycopy(data, 0, result, currentIndex, NUMBER_OF_BYTES_IN_BLOCK);
        currentIndex+=NUMBER_OF_BYTES_IN_BLOCK;
    }

    @Override
    public byte[] getResultArray() {
        return result;
    }

    @Override
    public void init(byte[] data) {
        int dataLength;
        // With 16-byte blocks, 20 bytes give (20+16)/16*16 = 32, while 32 bytes stay 32 and empty
        // input gives an empty array.
        if (data.length % NUMBER_OF_BYTES_IN_BLOCK != 0) {
            // definiujemy długość tablicy result tak by była ona wielokrotnością NUMBER_OF_BYTES_IN_BLOCK
            // poniższa formuła go realzziuje
            dataLength = ((data.length + this.NUMBER_OF_BYTES_IN_BLOCK)/this.NUMBER_OF_BYTES_IN_BLOCK)*this.NUMBER_OF_BYTES_IN_BLOCK;
        } else {
            dataLength = data.length;
        }

        currentIndex=0;
        result=new byte[dataLength];

    }
}
