/*
 * Replaces every state byte in place with its S-box entry, walking the state by flat index.
 */
package algorithms.aes.encrypt.actions;

import algorithms.aes.encrypt.helpers.SBox;
import algorithms.aes.helpers.State;

public final class SubBytesAction
{
    private SubBytesAction() {}

    public static void run(State data)
    {
        for(int i=0; i < data.getLength(); i++)
        {
            data.setValue(i, SBox.getValue(data.getValue(i)));
        }
    }
}
