/*
 * Rotates rows 1, 2 and 3 of the four-column state left by one, two and three places, leaving row
 * 0 as it is; each helper holds one byte in a temporary so the rotation works in place.
 */
package algorithms.aes.encrypt.actions;

import algorithms.aes.helpers.State;

public final class ShiftRowsAction
{
    private ShiftRowsAction() {}

    public static void run(State data)
    {
        // processing each row
        ShiftRowsAction.shiftToTheLeftRowOfOneStep(data, 1);
        ShiftRowsAction.shiftToTheLeftRowOfTwoSteps(data, 2);
        ShiftRowsAction.shiftToTheLeftRowOfThreeSteps(data, 3);
    }

    // PRIVATE methods
    private static void shiftToTheLeftRowOfOneStep(State data, int row)
    {
        // Row [a,b,c,d] becomes [b,c,d,a].
        short temp = data.getValue(row, 0);

        data.setValue(row, 0, data.getValue(row, 1));
        data.setValue(row, 1, data.getValue(row, 2));
        data.setValue(row, 2, data.getValue(row, 3));
        data.setValue(row, 3, temp);
    }

    private static void shiftToTheLeftRowOfTwoSteps(State data, int row)
    {
        // Two places equals swapping columns 0 with 2 and 1 with 3, so [a,b,c,d] becomes
        // [c,d,a,b].
        short temp = data.getValue(row, 0);

        data.setValue(row, 0, data.getValue(row, 2));
        data.setValue(row, 2, temp);

        temp = data.getValue(row, 1);

        data.setValue(row, 1, data.getValue(row, 3));
        data.setValue(row, 3, temp);
    }

    private static void shiftToTheLeftRowOfThreeSteps(State data, int row)
    {
        // Three places left equals one right, so [a,b,c,d] becomes [d,a,b,c], copying from the end
        // backwards.
        short temp = data.getValue(row, 0);

        data.setValue(row, 0, data.getValue(row, 3));
        data.setValue(row, 3, data.getValue(row, 2));
        data.setValue(row, 2, data.getValue(row, 1));
        data.setValue(row, 1, temp);
    }
}
