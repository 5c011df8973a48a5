package algorithms.aes.decrypt.rounds;

import algorithms.aes.decrypt.DecryptAction;
import algorithms.aes.helpers.State;

public final class InitRound
{
    private InitRound() {}

    public static void run(State data)
    {
        DecryptAction.init(data);                                               // it initializes actions - passing the data we want to treat

        DecryptAction.addRoundKey();                                            // adds the initial key round without processing the data
    }
}
