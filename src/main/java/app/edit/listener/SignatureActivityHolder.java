/*
 * Keeps the signature edit activity reachable from an OnPathChangeListener; the class itself
 * declares no listener methods.
 */
package app.edit.listener;

import app.signature.OnPathChangeListener;

import com.renrafen.selvator.ui.mark.SignatureBaseEditActivity;

public final class SignatureActivityHolder implements OnPathChangeListener {
    public final SignatureBaseEditActivity activity;

    public SignatureActivityHolder(SignatureBaseEditActivity signatureBaseEditActivity) {
        this.activity = signatureBaseEditActivity;
    }
}
