/*
 * Replaces every cell of the State, index 0 to getLength() - 1, with the value InvSBox.getValue
 * returns for it.
 */
package algorithms.aes.decrypt.actions;

import algorithms.aes.decrypt.helpers.InvSBox;
import algorithms.aes.helpers.State;

public final class InvSubBytesAction {
    private InvSubBytesAction() { }

    public static void run(State data) {
        for (int i = 0; i < data.getLength(); i++) {
            data.setValue(i, InvSBox.getValue(data.getValue(i)));
        }
    }
}
