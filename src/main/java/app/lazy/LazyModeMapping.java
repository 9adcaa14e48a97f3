/*
 * Maps each LazyThreadSafetyMode to a switch case number: 1 for SYNCHRONIZED, 2 for PUBLICATION
 * and 3 for NONE.
 */
package app.lazy;

import kotlin.LazyThreadSafetyMode;

public abstract class LazyModeMapping
{
    // Case number of each LazyThreadSafetyMode, indexed by ordinal
    public static final int[] $SwitchMap$kotlin$LazyThreadSafetyMode;

    static
    {
        int[] mapping = new int[LazyThreadSafetyMode.values().length];
        // Each constant gets its own try, so a constant missing at run time leaves only its slot
        // at 0, which matches no case.
        try
        {
            mapping[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        }
        catch( NoSuchFieldError ignored )
        {
        }
        try
        {
            mapping[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        }
        catch( NoSuchFieldError ignored )
        {
        }
        try
        {
            mapping[LazyThreadSafetyMode.NONE.ordinal()] = 3;
        }
        catch( NoSuchFieldError ignored )
        {
        }
        $SwitchMap$kotlin$LazyThreadSafetyMode = mapping;
    }
}
