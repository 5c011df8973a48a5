package algorithms.aes.encrypt;

import algorithms.aes.encrypt.actions.AddRoundKeyAction;
import algorithms.aes.encrypt.actions.MixColumnsAction;
import algorithms.aes.encrypt.actions.ShiftRowsAction;
import algorithms.aes.encrypt.actions.SubBytesAction;
import algorithms.aes.helpers.State;

/**
 * Singleton Class - a unique holder for all actions
 */
public final class EncryptAction
{
    private static EncryptAction INSTANCE = new EncryptAction();

    /**
     * Private constructor to ensure it can't be instantiate from outside
     */
    private EncryptAction() {}

    // PRIVATE attributes
    private State data;                                                         // the current data we are working with

    // PUBLIC methods
    public static void init(State data)                                         // initializes the object with a data we want to apply actions
    {
        INSTANCE.data = data;
    }

    public static void subBytes()
    {
        SubBytesAction.run(INSTANCE.data);
    }

    public static void shiftRows()
    {
        ShiftRowsAction.run(INSTANCE.data);
    }

    public static void mixColumns()
    {
        MixColumnsAction.run(INSTANCE.data);
    }

    public static void addRoundKey()
    {
        AddRoundKeyAction.run(INSTANCE.data);
    }
}
