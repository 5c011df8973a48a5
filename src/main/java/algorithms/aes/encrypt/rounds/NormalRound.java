package algorithms.aes.encrypt.rounds;

import algorithms.aes.encrypt.EncryptAction;
import algorithms.aes.helpers.State;

/**
 * Normal middle round of encryption - class name explains what it does.
 */
public final class NormalRound {

    private NormalRound() {
    }

    /**
     * Method contains encryption instructions for normal round.
     *
     * @param data {@link State} object - representation of the state.
     */
    public static void run(State data) {
        // Steps run in this fixed order on the state loaded here. mixColumns appears only in these
        // middle rounds.
        EncryptAction.init(data);

        EncryptAction.subBytes();
        EncryptAction.shiftRows();
        EncryptAction.mixColumns();
        EncryptAction.addRoundKey();
    }

}
