package algorithms.aes.helpers;

import java.util.Arrays;

/**
 * This class represents what we're dealing when performing encryption. Class has been created to make data manipulation
 * easier and available through whole project.
 *
 */
public final class State {

    /**
     * Number of rows in a state
     */
    private static final int STATE_NUMBER_OF_ROWS = 4;
    /**
     * Represents data via 2-D array of unsigned byte values, but stores it in 1-D array of shorts.
     */
    private short[] data;

    /**
     * Constructor based on byte array. Has to convert everything to unsigned integer values, which
     * type is represented by short.
     *
     * @param array array of data in a form of <code>byte</code> array
     */
    public State(byte[] array) {
        data = new short[array.length];
        for (int i = 0; i < array.length; i++) {
            // Masking turns signed bytes into 0..255, e.g. byte -1 becomes 255.
            data[i] = (short) (array[i] & 0xFF);
        }
    }

    /**
     * Typical copy constructor. Copies data from array parameter.
     *
     * @param array array of data in a form of <code>short</code> array
     */
    public State(short[] array) {
        data = new short[array.length];
        System.arraycopy(array, 0, data, 0, array.length);
    }

    /**
     * Constructor which uses {@link String} type as a parameter. Can be useful to create currentKey etc.
     *
     * @param plainText plain text we want to use
     */
    public State(String plainText) {
        int tempLength = plainText.length();
        data = new short[tempLength];

        // Only the length is checked, so the check can run before the characters are copied. A
        // length not divisible by 4 throws.
        if (!isDataValid()) {
            throw new IllegalArgumentException();
        }

        for (int i = 0; i < tempLength; i++) {
            data[i] = (short) plainText.charAt(i);
        }
    }

    /**
     * Constructor based on existed {@link State} object.
     *
     * @param oldState existed {@link State} object we want to copy
     */
    public State(State oldState) {
        // Length is columns times 4, so trailing values past the last multiple of 4 are not
        // copied.
        int tempLength = oldState.getNumberOfColumns() * STATE_NUMBER_OF_ROWS;
        data = new short[tempLength];

        for (int col = 0; col < oldState.getNumberOfColumns(); col++) {
            for (int row = 0; row < STATE_NUMBER_OF_ROWS; row++) {
                setValue(row, col, oldState.getValue(row, col));
            }
        }
    }

    /**
     * @return data stored in a form of <code>byte</code> array
     */
    public byte[] getTable() {
        byte[] byteTable = new byte[data.length];

        for (int i = 0; i < byteTable.length; i++) {
            // Narrowing keeps the low 8 bits: 200 becomes -56, the same bit pattern as the
            // original byte.
            byteTable[i] = (byte) data[i];
        }

        return byteTable;
    }

    /**
     * Gets value from <code>data</code> array. Method doesn't check if parameters are valid.
     *
     * @param row    index of row we want to get data from
     * @param column index of column we want to get data from
     * @return value from chosen (<code>row, column</code>) in <code>data</code>
     */
    public short getValue(int row, int column) {
        // Column-major layout: (2, 3) maps to index 14.
        return data[row + column * STATE_NUMBER_OF_ROWS];
    }

    /**
     * Sets new value to chosen (<code>row, column</code>) in <code>data</code> array.
     *
     * @param row    index of row we want to edit/ add
     * @param column index of column we want to edit/ add
     * @param value  new value we want to assign to chosen (<code>row, column</code>)
     */
    public void setValue(int row, int column, short value) {
        // Same column-major mapping as getValue.
        data[row + column * STATE_NUMBER_OF_ROWS] = value;
    }

    public short getValue(int index) {
        return data[index];
    }

    public void setValue(int index, short value) {
        data[index] = value;
    }

    public int getNumberOfColumns() {
        // Integer division drops a remainder of 1 to 3 values.
        return data.length / STATE_NUMBER_OF_ROWS;
    }

    public int getLength() {
        return data.length;
    }

    /**
     * Checks if <code>data</code> passed in constructor is valid. Data array length should always be a multiple of
     * <code>4</code> - especially if we are dealing with plain text. Generally, data in state has 16,24 or 32 bytes.
     *
     * @return <code>true</code> if data array is valid
     */
    private boolean isDataValid() {
        if (data.length % STATE_NUMBER_OF_ROWS != 0) {
            return false;
        }
        return true;
    }

    public short[] getColumn(int index) {
        // Returns a new array, so writing to it does not change this state.
        short[] arr = new short[STATE_NUMBER_OF_ROWS];

        for (int row = 0; row < STATE_NUMBER_OF_ROWS; row++) {
            arr[row] = getValue(row, index);
        }

        return arr;
    }

    @Override
    public boolean equals(Object array) {
        // A short[] is compared value by value. Another State is compared after narrowing to
        // bytes, so only the low 8 bits of each value count.
        if (array instanceof short[]) {
            return Arrays.equals(data, (short[]) array);
        } else if (array instanceof State) {
            return Arrays.equals(getTable(), ((State) array).getTable());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hash = 1;
        hash = hash * 17 + this.data.length;
        for (short one : this.data) {
            hash += one;
        }
        hash = 31 * hash + Arrays.hashCode(this.data);
        return hash;
    }
}
