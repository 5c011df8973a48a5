package algorithms.aes.helpers;

import algorithms.aes.encrypt.helpers.SBox;

/**
 * This is a helper class which expands the cipher key and provides the round keys.
 */
public final class KeyExpander {

    /**
     * Number of rows in a block of a {@link State} object.
     */
    private static final int NUMBER_OF_ROWS_IN_BLOCK = 4;
    /**
     * Array of round constants
     */
    private static short[] RCON = {1, 2, 4, 8, 16, 32, 64, 128, 27, 54, 108, 216, 171, 77, 154};

    /**
     * {@link State} object which keeps all round keys
     */
    private static State roundsKeyArray;
    /**
     * Current {@link State} object
     */
    private static State currentKey;
    /**
     * Number of columns
     */
    private static int numberOfColumns;
    /**
     * Number of rounds
     */
    private static int numberOfRounds;
    /**
     * Currently used round key
     */
    private static int currentRound;

    /**
     * No instances. All fields are static and shared by every caller, so only one expanded key is
     * held at a time.
     */
    private KeyExpander() {
    }

    /**
     * Method initializes class'es variables. Round keys are computed only when we switch the key {@link State} object.
     *
     * @param key object representing key.
     */
    public static void init(State key) {
        currentRound = 0;
        numberOfColumns = key.getNumberOfColumns();
        // Round count follows key width in columns: 4 gives 10 rounds, 6 gives 12 and 8 gives 14.
        numberOfRounds = 6 + numberOfColumns;
        // One 16-value key per round plus the initial one, so a 4-column key needs 16 * 11 = 176
        // values.
        int numberOfElements = NUMBER_OF_ROWS_IN_BLOCK * NUMBER_OF_ROWS_IN_BLOCK * (numberOfRounds + 1);

        // Expansion is redone only when the key contents differ from the cached key. currentRound
        // is reset on every call, even when the cache is reused.
        if (currentKey == null || !currentKey.equals(key)) {
            currentKey = key;
            roundsKeyArray = new State(new short[numberOfElements]);
            createRoundsKeyArray(key);
        }
    }

    /**
     * Sets the iterator to the last round's key.
     */
    public static void setIteratorToLastRoundKey() {
        currentRound = numberOfRounds;
    }

    /**
     * Sets the iterator to the previous round's key.
     */
    public static void setIteratorToPreviousRoundKey() {
        // The iterator has no bounds check, so callers must keep it within 0..numberOfRounds.
        currentRound--;
    }

    /**
     * Sets the iterator to the next round's key.
     */
    public static void setIteratorToNextRoundKey() {
        currentRound++;
    }

    public static int getNumberOfRounds() {
        return numberOfRounds;
    }

    /**
     * Method returns current round key. Current round key is hold by {@link State} object.
     *
     * @return current round key
     */
    public static State getCurrentRoundKey() {
        // Returns a fresh 4x4 copy, so changes to it leave the expanded keys untouched.
        State tmpColumn = new State(new short[NUMBER_OF_ROWS_IN_BLOCK * NUMBER_OF_ROWS_IN_BLOCK]);
        // Round keys sit side by side, four columns each, so round 10 starts at column 40.
        int startColumnInRoundKeyArray = currentRound * NUMBER_OF_ROWS_IN_BLOCK;

        for (int column = 0; column < NUMBER_OF_ROWS_IN_BLOCK; column++) {
            for (int row = 0; row < NUMBER_OF_ROWS_IN_BLOCK; row++) {
                short value = roundsKeyArray.getValue(row, startColumnInRoundKeyArray + column);
                tmpColumn.setValue(row, column, value);
            }
        }

        return tmpColumn;
    }

    private static void createRoundsKeyArray(State key) {
        for (int columnIndex = 0; columnIndex < key.getLength(); columnIndex++) {
            roundsKeyArray.setValue(columnIndex, key.getValue(columnIndex));
        }

        // Key columns are copied first. Each later column comes from the column before it, XORed
        // with the column numberOfColumns back.
        for (int columnIndex = numberOfColumns; columnIndex < roundsKeyArray.getNumberOfColumns(); columnIndex++) {
            State tmpColumn = new State(roundsKeyArray.getColumn(columnIndex - 1));

            // The first column of every key-length group is rotated, substituted and mixed with a
            // round constant. Only 8-column keys also substitute the column at offset 4 in the
            // group.
            if (columnIndex % numberOfColumns == 0) {
                computeFirstColumnInRound(tmpColumn, columnIndex);
            } else if ((numberOfColumns > 6) && (columnIndex % numberOfColumns == 4)) {
                subBytesColumn(tmpColumn);
            }

            addColumnToRoundsKeyArray(tmpColumn, columnIndex);
        }
    }

    private static void computeFirstColumnInRound(State tmpColumn, int currentColumn) {
        rotColumn(tmpColumn);
        subBytesColumn(tmpColumn);
        xorColumnWithRCON(tmpColumn, currentColumn);
    }

    private static void addColumnToRoundsKeyArray(State tmpColumn, int currentColumn) {
        for (int row = 0; row < NUMBER_OF_ROWS_IN_BLOCK; row++) {
            short value = roundsKeyArray.getValue(row, currentColumn - numberOfColumns);
            value ^= tmpColumn.getValue(row);

            if (value > 255) {
                value ^= 0x1b;
            }

            roundsKeyArray.setValue(row, currentColumn, value);
        }
    }

    private static void rotColumn(State tmpColumn) {
        short[] tmpTable = new short[NUMBER_OF_ROWS_IN_BLOCK];

        for (int row = 0; row < NUMBER_OF_ROWS_IN_BLOCK; row++) {
            tmpTable[row] = tmpColumn.getValue(row);
        }

        // Rotates up by one: [a, b, c, d] becomes [b, c, d, a].
        tmpColumn.setValue(3, tmpTable[0]);

        for (int row = 0; row < NUMBER_OF_ROWS_IN_BLOCK - 1; row++) {
            tmpColumn.setValue(row, tmpTable[row + 1]);
        }
    }

    private static void subBytesColumn(State tmpColumn) {
        for (int i = 0; i < tmpColumn.getLength(); i++) {
            tmpColumn.setValue(i, SBox.getValue(tmpColumn.getValue(i)));
        }
    }

    private static void xorColumnWithRCON(State tmpColumn, int currentColumn) {
        short value = tmpColumn.getValue(0);
        // columnIndex is a multiple of numberOfColumns here, so the index is the group number
        // minus one. With a 4-column key, column 4 uses RCON[0] = 1 and column 40 uses RCON[9] =
        // 54.
        value ^= RCON[(currentColumn - 1) / numberOfColumns];

        if (value > 255) {
            value ^= 0x1b;
        }

        tmpColumn.setValue(0, value);
    }

}
