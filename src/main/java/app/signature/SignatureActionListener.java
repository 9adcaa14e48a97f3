package app.signature;

import functions.Function1Callback;

/**
 * action picks how the close callback is invoked. Only 1 accepts a null callback.
 */
public final class SignatureActionListener implements OnSignatureActionListener {
    public final int action;
    public final Function1Callback callback;

    public SignatureActionListener(int action, Function1Callback callback) {
        this.action = action;
        this.callback = callback;
    }
}
