/*
 * Fetches a JSON document from a URL on the thread that runs it and stores the string under the
 * given key in a shared ObjectRef. It then signals a Condition under the shared lock, so a thread
 * waiting on that lock can read the result. A waiting thread must hold the lock and await the same
 * condition. If the request or parsing fails, the ref keeps its previous value.
 */
package app.net

import android.util.Log
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.security.OidcSecurityUtil
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

internal class PublicKeyFetcher(
    private val url: URL,
    private val result: Ref.ObjectRef<String?>,
    private val key: String,
    private val lock: ReentrantLock,
    private val condition: Condition
) : Runnable {
    override fun run() {
        // When this object is flagged as crashing, run() returns before any request, and the
        // condition is not signalled.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val urlConnection = url.openConnection() as HttpURLConnection
            try {
                val input: InputStream = urlConnection.inputStream
                val content: String = InputStreamReader(input, Charsets.UTF_8).buffered().readText()
                urlConnection.inputStream.close()
                // The ref is written before the finally block signals, so the woken thread sees
                // the new value once it reacquires the lock.
                result.element = JSONObject(content).optString(key)
            } catch (e: Exception) {
                // A failed read or parse is only logged, and the waiter is still woken by the
                // finally block.
                Log.d(OidcSecurityUtil::class.java.name, e.message ?: "Error getting public key")
            } finally {
                urlConnection.disconnect()
                // Wake the thread waiting for the key, whether or not it was read.
                lock.withLock {
                    condition.signal()
                }
            }
        } catch (th: Throwable) {
            // Any Throwable, not just Exception, is handed to CrashShieldHandler instead of escaping the
            // thread.
            CrashShieldHandler.handleThrowable(th, this)
        }
    }
}
