package algorithms.aes.encrypt;

import algorithms.aes.encrypt.rounds.FinalRound;
import algorithms.aes.encrypt.rounds.InitRound;
import algorithms.aes.encrypt.rounds.NormalRound;
import algorithms.aes.helpers.KeyExpander;
import algorithms.aes.helpers.State;

import core.interfaces.Cryptor;

public final class AESEncryptor implements Cryptor
{
    @Override
    public byte[] run(byte[] data, byte[] key)
    {
        State dataState = new State(data);                                      // convert the 1D array to a 2D matrix
        State keyState = new State(key);

        KeyExpander.init(keyState);                                             // build all round keys

        InitRound.run(dataState);                                               // initial round

        for (int i = 0; i < KeyExpander.getNumberOfRounds() - 1; i++)           // normal rounds
        {
            NormalRound.run(dataState);
        }

        FinalRound.run(dataState);                                              // final round

        return dataState.getTable();                                            // return the byte[] data bundle in the matrix
    }
}
