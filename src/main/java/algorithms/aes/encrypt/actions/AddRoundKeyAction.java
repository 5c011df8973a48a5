/*
 * XORs every state byte with the matching byte of the current round key, in place, by flat index.
 */
package algorithms.aes.encrypt.actions;

import algorithms.aes.helpers.KeyExpander;
import algorithms.aes.helpers.State;

public final class AddRoundKeyAction
{
    private AddRoundKeyAction() {}

    public static void run(State data)
    {
        State roundKey = KeyExpander.getCurrentRoundKey();                      // get the current round key, then move to the next one
        // Advancing here makes each call consume one round key, so the rounds must call it in key
        // schedule order.
        KeyExpander.setIteratorToNextRoundKey();

        for(int i=0; i<data.getLength(); i++)
        {
            short value = (short) (data.getValue(i) ^ roundKey.getValue(i));

            if(value > 0xFF)
            {
                value ^= 0x1B;
            }

            data.setValue(i, value);
        }
    }
}
