/*
 * Undoes AES row shifting by rotating row r of the State r places right, leaving row 0 as is; each
 * rotation is done in place with one temp value.
 */
package algorithms.aes.decrypt.actions;

import algorithms.aes.helpers.State;

public final class InvShiftRowsAction {
    private InvShiftRowsAction() { }

    public static void run(State data) {
        shiftToTheRightRowOfOneStep(data, 1);
        shiftToTheRightRowOfTwoSteps(data, 2);
        shiftToTheRightRowOfThreeSteps(data, 3);
    }

    private static void shiftToTheRightRowOfOneStep(State data, int row) {
        short temp = data.getValue(row, 0);
        data.setValue(row, 0, data.getValue(row, 3));
        data.setValue(row, 3, data.getValue(row, 2));
        data.setValue(row, 2, data.getValue(row, 1));
        data.setValue(row, 1, temp);
    }

    /**
     * Rotating by two is two swaps, columns 0 with 2 and 1 with 3.
     */
    private static void shiftToTheRightRowOfTwoSteps(State data, int row) {
        short temp = data.getValue(row, 0);
        data.setValue(row, 0, data.getValue(row, 2));
        data.setValue(row, 2, temp);

        temp = data.getValue(row, 1);
        data.setValue(row, 1, data.getValue(row, 3));
        data.setValue(row, 3, temp);
    }

    /**
     * Three steps right equals one step left, so each cell takes its right neighbour and column 3
     * gets the saved column 0.
     */
    private static void shiftToTheRightRowOfThreeSteps(State data, int row) {
        short temp = data.getValue(row, 0);
        data.setValue(row, 0, data.getValue(row, 1));
        data.setValue(row, 1, data.getValue(row, 2));
        data.setValue(row, 2, data.getValue(row, 3));
        data.setValue(row, 3, temp);
    }
}
