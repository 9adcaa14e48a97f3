// Stand-in for androidx.browser (not served): the pool of Trusted Web Activity service
// connections, keyed by scope. This app opens none; only the removal of a closed scope is kept.
package androidx.browser.trusted;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class TrustedWebActivityServiceConnectionPool {
    final Map<Uri, Object> connections = new HashMap<>();

    /** Forgets the connection of scope once it has closed. */
    static void a(TrustedWebActivityServiceConnectionPool pool, Uri scope) {
        pool.connections.remove(scope);
    }
}
