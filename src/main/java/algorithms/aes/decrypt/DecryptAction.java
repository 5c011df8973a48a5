/*
 * Routes the four inverse AES steps to their action classes through static methods that all act on
 * one State held by a private singleton; init must set that State before any step is called, and a
 * later init replaces it for every caller.
 */
package algorithms.aes.decrypt;

import algorithms.aes.decrypt.actions.AddRoundKeyAction;
import algorithms.aes.decrypt.actions.InvMixColumnsAction;
import algorithms.aes.decrypt.actions.InvShiftRowsAction;
import algorithms.aes.decrypt.actions.InvSubBytesAction;
import algorithms.aes.helpers.State;

public final class DecryptAction {
    private static DecryptAction INSTANCE = new DecryptAction();

    private State data;

    private DecryptAction() { }

    public static void init(State data) {
        INSTANCE.data = data;
    }

    public static void invSubBytes() {
        InvSubBytesAction.run(INSTANCE.data);
    }

    public static void invShiftRows() {
        InvShiftRowsAction.run(INSTANCE.data);
    }

    public static void invMixColumns() {
        InvMixColumnsAction.run(INSTANCE.data);
    }

    public static void addRoundKey() {
        AddRoundKeyAction.run(INSTANCE.data);
    }
}
