package algorithms.aes.encrypt.rounds;

import algorithms.aes.encrypt.EncryptAction;
import algorithms.aes.helpers.State;

/**
 * Final round of encryption - class name explains what it does.
 */
public final class FinalRound {

    private FinalRound() {
    }

    /**
     * Method contains encryption instructions for last round.
     *
     * @param data {@link State} object - representation of the state.
     */
    public static void run(State data) {
        // The state must be loaded before any step runs. The last round leaves out mixColumns, so
        // it ends on the round key XOR.
        EncryptAction.init(data);

        EncryptAction.subBytes();
        EncryptAction.shiftRows();
        EncryptAction.addRoundKey();
    }

}
