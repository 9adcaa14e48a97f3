/*
 * Pairs an action code with a callback; on close, action 1 skips a null callback and other codes
 * invoke it directly.
 */
package app.signature;

import kotlin.jvm.functions.Function1;

public final class SignatureActionListener implements OnSignatureActionListener {
    public final int action;
    public final Function1 callback;

    public SignatureActionListener(int action, Function1 callback) {
        this.action = action;
        this.callback = callback;
    }
}
