/*
 * XORs each cell of the data State with the current round key, then steps the key iterator back
 * one round so the next call uses the preceding key.
 */
package algorithms.aes.decrypt.actions;

import algorithms.aes.helpers.KeyExpander;
import algorithms.aes.helpers.State;

public final class AddRoundKeyAction {
    private AddRoundKeyAction() { }

    public static void run(State data) {
        State roundKey = KeyExpander.getCurrentRoundKey();
        KeyExpander.setIteratorToPreviousRoundKey();

        for (int i = 0; i < data.getLength(); i++) {
            short value = (short)(data.getValue(i) ^ roundKey.getValue(i));

            if (value > 0xff) {
                value ^= 0x1b;
            }

            data.setValue(i, value);
        }
    }
}
