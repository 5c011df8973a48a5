/*
 * Decrypts one block: expands the key, then runs initial, normal and final rounds over a data
 * State changed in place.
 */
package algorithms.aes.decrypt;

import algorithms.aes.decrypt.rounds.FinalRound;
import algorithms.aes.decrypt.rounds.InitRound;
import algorithms.aes.decrypt.rounds.NormalRound;
import algorithms.aes.helpers.KeyExpander;
import algorithms.aes.helpers.State;

import core.interfaces.Cryptor;

public final class AESDecryptor implements Cryptor {
    @Override
    public byte[] run(byte[] data, byte[] key) {
        State dataState = new State(data);
        State keyState = new State(key);
        KeyExpander.init(keyState);
        // Round keys are taken from last to first, so the iterator must start at the end before
        // any round runs.
        KeyExpander.setIteratorToLastRoundKey();

        InitRound.run(dataState);

        for (int i = 0; i < KeyExpander.getNumberOfRounds() - 1; i++) {
            NormalRound.run(dataState);
        }

        FinalRound.run(dataState);

        return dataState.getTable();
    }
}
