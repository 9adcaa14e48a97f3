package l6;

import kotlin.coroutines.CoroutineContext;

/**
 * A select clause waiting for a channel element; b_2 is the context of the selecting coroutine.
 */
public abstract class d_2 {
    public CoroutineContext b_2;
}
