package l6;

import kotlinx.coroutines.channels.BufferedChannelKt;

/**
 * Channel markers of the app's merged coroutine code.
 */
public final class f_2 {
    /** The element a receive gets once its channel is closed. */
    public static final Object l = BufferedChannelKt.getCHANNEL_CLOSED();

    private f_2() {
    }
}
