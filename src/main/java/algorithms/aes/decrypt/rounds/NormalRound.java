package algorithms.aes.decrypt.rounds;

import algorithms.aes.decrypt.DecryptAction;
import algorithms.aes.helpers.State;

public final class NormalRound
{
    private NormalRound() {}

    public static void run(State data)
    {
        DecryptAction.init(data);                                               // it initializes actions - passing the data we want to treat

        DecryptAction.invShiftRows();
        DecryptAction.invSubBytes();
        DecryptAction.addRoundKey();
        DecryptAction.invMixColumns();
    }
}
