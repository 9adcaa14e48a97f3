// Stand-in for androidx.credentials' WebAuthn CBOR helper (not served): only the ordering of
// encoded map keys is kept, shortest first, then by unsigned bytes, as canonical CBOR sorts them.
package androidx.credentials.webauthn;

import kotlin.jvm.internal.Ref;

public final class Cbor {
    private Cbor() {
    }

    /** Compares two encoded keys; state is the encoder's capture and is not read. */
    public static int a(Ref.ObjectRef<?> state, byte[] a, byte[] b) {
        if (a.length != b.length) {
            return a.length - b.length;
        }
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return (a[i] & 0xff) - (b[i] & 0xff);
            }
        }
        return 0;
    }
}
