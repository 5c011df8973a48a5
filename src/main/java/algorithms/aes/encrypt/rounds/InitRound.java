package algorithms.aes.encrypt.rounds;

import algorithms.aes.encrypt.EncryptAction;
import algorithms.aes.helpers.State;

/**
 * First round of encryption - class name explains what it does.
 */
public final class InitRound {

    private InitRound() {
    }

    /**
     * Method contains encryption instructions for first round.
     *
     * @param data {@link State} object - representation of the state.
     */
    public static void run(State data) {
        EncryptAction.init(data);

        // Before any substitution the block is only XORed with the first round key, and every
        // later round builds on this result.
        EncryptAction.addRoundKey();
    }

}
