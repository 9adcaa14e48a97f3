/*
 * Holds one of several unrelated helpers in a single class, chosen by the mode given at
 * construction, with five untyped slots m1 to m5 whose meaning depends on that mode. Each group of
 * methods casts the slots to the types its constructor stored, so calling a method from another
 * mode's group may throw ClassCastException or act on unrelated data. The two dialog modes pair a
 * Handler with a Runnable built at construction: showLoading posts it 500 ms ahead and hideDialog
 * removes it. The bitmap mode guards its two queues with the lock in m5. The request mode collects
 * URL, method, body, headers and tags until buildRequest assembles them.
 */
package app.permission

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Handler
import app.core.getStringRes
import base.AppGlobals
import cache.BitmapPart
import app.device.PermissionChecker
import api.PermissionRule as PermissionHandler
import checks.PermissionRequester
import com.cam.pdf.R
import app.permission.OrderComparator
import app.dialog.LoadingDialog
import dialog.ProcessingDialog
import handler.DefaultHandler
import impl.DefaultPermissionRequester
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.PriorityQueue
import listener.ProcessingListener
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okhttp3.RequestBody
import org.bouncycastle.asn1.ASN1InputStream
import org.bouncycastle.asn1.cms.ContentInfo
import org.bouncycastle.asn1.cms.EnvelopedData
import org.bouncycastle.cms.CMSEnvelopedData
import org.bouncycastle.cms.CMSException
import org.bouncycastle.util.Encodable
import okhttp3.internal.http.HttpMethod

@Suppress("UNCHECKED_CAST")
class LoadingHelper : Encodable {

    // Selects the role of this instance: 0 permission checks, 1 and 2 loading dialogs,
    // 3 bitmap cache, 4 request builder, 5 CMS content, 6 int buffers
    @JvmField
    var mode: Int = 0

    /**
     * The slots mean the following per mode. In 4: m1 method, m2 URL, m3 header builder, m4 tag
     * map, m5 body. In 3: m1 and m3 the two queues, m2 the short list, m4 their comparator, m5 the
     * lock. In 1 and 2: m1 the activity, m2 the Handler, m3 the description resource or listener,
     * m4 the delayed Runnable, m5 the dialog once created.
     */
    @JvmField
    var m1: Any? = null
    @JvmField
    var m2: Any? = null
    @JvmField
    var m3: Any? = null
    @JvmField
    var m4: Any? = null
    @JvmField
    var m5: Any? = null

    // Loading dialog with an optional description resource
    constructor(mainHandler: Handler, mContext: Activity, desRes: Int?) {
        mode = 1
        this.m2 = mainHandler
        this.m1 = mContext
        this.m3 = desRes
        // The object stored in m4 is what showLoading posts as a Runnable after 500 ms and what
        // hideDialog cancels; no dialog exists until the first showLoading.
        this.m4 = androidx.camera.core.impl.j_2(this, 10)
    }

    // Processing dialog with a listener
    constructor(mainHandler: Handler, activity: Activity?, listener: ProcessingListener?) {
        mode = 2
        this.m2 = mainHandler
        this.m1 = activity
        this.m3 = listener
        // Same Handler and Runnable pairing as mode 1, but m3 holds the listener passed on to the
        // ProcessingDialog.
        this.m4 = androidx.camera.core.impl.j_2(this, 11)
    }

    /**
     * The no-argument form reaches the permission setup of mode 0 through the else branch below.
     */
    constructor() : this(0)

    constructor(i1: Int) {
        mode = i1
        // Every value other than 3, 4 and 6 falls into the permission setup, including 1, 2 and 5
        // when passed here directly.
        when (i1) {
            3 -> {
                m5 = Any()
                // Both queues share one comparator, so poll in trimCache removes whichever part it
                // ranks first; the capacity of 120 matches the combined limit that trimCache
                // keeps.
                m4 = OrderComparator(4)
                m3 = PriorityQueue<BitmapPart>(120, m4 as OrderComparator)
                m1 = PriorityQueue<BitmapPart>(120, m4 as OrderComparator)
                // m2 is a separate list that cacheBitmap keeps below 8 entries before each add.
                m2 = ArrayList<BitmapPart>()
            }
            4 -> {
                // A builder made from an int starts with method GET, no URL and no tags, and
                // buildRequest throws until setUrl is called.
                m1 = "GET"
                m3 = Headers.Builder()
            }
            6 -> {
                // Mode 6, also reached through the Any? constructor, only allocates five
                // ten-element int arrays.
                m2 = IntArray(10)
                m1 = IntArray(10)
                m3 = IntArray(10)
                m5 = IntArray(10)
                m4 = IntArray(10)
            }
            else -> {
                // In mode 0, m5 is the fallback checker and m4 the requester, which stays empty
                // until ensureRequester. m2 holds the special-permission handlers, sorted by
                // OrderComparator(0) so that hasDenied consults them in that order. m1 holds the
                // other handlers, and m3 a list with only a DefaultHandler.
                m5 = PermissionChecker(3)
                m4 = null
                val list = ArrayList<PermissionHandler>()
                val list1 = ArrayList<Any>()
                val list2 = ArrayList<Any>()
                AppGlobals.addHandlers(list)
                AppGlobals.addOtherHandlers(list1)
                list2.add(DefaultHandler())
                Collections.sort(list, OrderComparator(0))
                // Unmodifiable views fix the handler lists after construction; any later add
                // through m1, m2 or m3 throws UnsupportedOperationException.
                m2 = Collections.unmodifiableList(list)
                m1 = Collections.unmodifiableList(list1)
                m3 = Collections.unmodifiableList(list2)
            }
        }
    }

    // Request builder copied from an existing request
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    constructor(request: Request) {
        // Takes the URL, method, body and tags of an existing request, and puts its headers into a
        // new builder so that later header edits go through m3.
        mode = 4
        this.m2 = request.url
        this.m1 = request.method
        this.m5 = request.body
        this.m4 = request.tags
        this.m3 = request.headers.newBuilder()
    }

    @Throws(CMSException::class)
    constructor(c: ContentInfo) {
        // In mode 5, m1 keeps the ContentInfo for getEncoded, m2 the recipient infos, m3 the
        // content-encryption algorithm, m4 the originator info or null, and m5 the unprotected
        // attributes, which may be null.
        mode = 5
        this.m1 = c
        try {
            val b1 = c.content
            // Content already typed as EnvelopedData is used as it is, any other object is parsed
            // by EnvelopedData.getInstance, and a null content is rejected before parsing.
            val g_: EnvelopedData? = when (b1) {
                is EnvelopedData -> b1
                null -> throw CMSException("No content found.")
                else -> EnvelopedData.getInstance(b1)
            }

            val originator = g_!!.originatorInfo
            // Originator info is optional in enveloped data, so m4 stays null when it is absent.
            if (originator != null) {
                m4 = CMSEnvelopedData(c).originatorInfo
            }

            val d = g_.encryptedContentInfo
            m3 = d.contentEncryptionAlgorithm
            // The recipient store reads the encrypted content under that algorithm.
            m2 = CMSEnvelopedData(c).recipientInfos
            m5 = g_.unprotectedAttrs
        } catch (e1: ClassCastException) {
            // Structural errors surface as ClassCastException or IllegalArgumentException and are
            // rethrown as CMSException, so callers handle a single exception type.
            throw CMSException("Malformed content.", e1)
        } catch (e1: IllegalArgumentException) {
            throw CMSException("Malformed content.", e1)
        }
    }

    /**
     * The bytes are decoded by parseContent first, and any failure there reaches the caller as
     * CMSException before the mode 5 setup runs.
     */
    @Throws(CMSException::class)
    constructor(bs: ByteArray) : this(parseContent(bs))

    constructor(dummy: Any?) : this(6)

    // Bitmap cache (mode 3)
    fun cacheBitmap(part: BitmapPart) {
        // Locks on the list itself rather than on the m5 object used for the queues. A part equal
        // to one already held is not stored: its own bitmap is recycled and the held entry is
        // kept. Otherwise the oldest entries at index 0 are recycled and removed until fewer than
        // 8 remain. So with 8 cached, the first entry goes and the new part becomes the eighth.
        val cache = m2 as MutableList<BitmapPart>
        synchronized(cache) {
            for (cached in cache) {
                if (cached == part) {
                    part.bitmap.recycle()
                    return
                }
            }
            while (cache.size >= 8) {
                cache.removeAt(0).bitmap.recycle()
            }
            cache.add(part)
        }
    }

    fun trimCache() {
        synchronized(m5!!) {
            // Recycles parts until the two queues together hold fewer than 120, taking from m1
            // first and from m3 only once m1 is empty. Example: 70 in m1 and 60 in m3 make 130, so
            // 11 are polled from m1, leaving 59 + 60 = 119, and m3 is untouched.
            val queue = m1 as PriorityQueue<BitmapPart>
            val otherQueue = m3 as PriorityQueue<BitmapPart>
            while (otherQueue.size + queue.size >= 120 && !queue.isEmpty()) {
                queue.poll().bitmap.recycle()
            }
            while (otherQueue.size + queue.size >= 120 && !otherQueue.isEmpty()) {
                otherQueue.poll().bitmap.recycle()
            }
        }
    }

    fun snapshot(): ArrayList<BitmapPart> {
        synchronized(m5!!) {
            // Copies both queues under the same lock into a new list the caller owns. Its order is
            // the queues' iteration order, which PriorityQueue does not keep sorted.
            val list = ArrayList<BitmapPart>(m1 as PriorityQueue<BitmapPart>)
            list.addAll(m3 as PriorityQueue<BitmapPart>)
            return list
        }
    }

    // Loading dialogs (modes 1 and 2)
    fun showLoading() {
        // Neither branch shows a dialog directly: each posts the stored Runnable 500 ms ahead, so
        // a hideDialog within that time removes it before it runs.
        when (mode) {
            1 -> {
                com.facebook.share.internal.d_2.j("TAG", "LoadingController showLoading: ", 4)
                // The dialog is built once and reused. Later calls only refresh its description
                // from m3, turning the resource into its string, or clearing it when m3 is null.
                val d0 = m5 as LoadingDialog?
                if (d0 == null) {
                    m5 = if (m3 as Int? != null) {
                        LoadingDialog(m1 as Context, (m3 as Int?)!!)
                    } else {
                        LoadingDialog(m1 as Context)
                    }
                } else {
                    val d = m3 as Int?
                    d0.description = if (d == null) null else d.getStringRes()
                    com.facebook.share.internal.d_2.i(d0, "setLoadingDes: " + d0.description)
                }
                (m2 as Handler).postDelayed(m4 as Runnable, 500L)
            }
            else -> {
                // Mode 2 builds its ProcessingDialog once, with the processing text and m3 as
                // listener; hideDialog clears m5, so the next call builds a new one.
                if (m5 as ProcessingDialog? == null) {
                    val context = m1 as Context
                    m5 = ProcessingDialog(context, context.getString(R.string.processing), m3 as ProcessingListener?)
                }
                // The Runnable is posted only while m1 is an Activity that is neither finishing
                // nor destroyed; otherwise the dialog is built but nothing is scheduled.
                val c = m1 as Context?
                if (c is Activity && !c.isFinishing && !(m1 as Activity).isDestroyed) {
                    (m2 as Handler).postDelayed(m4 as Runnable, 500L)
                }
            }
        }
    }

    fun hideDialog() {
        // Both branches first remove the pending Runnable, so a show that has not fired yet is
        // dropped. Mode 1 keeps its LoadingDialog in m5 for reuse, while any other mode takes the
        // else branch and always clears m5.
        when (mode) {
            1 -> {
                (m2 as Handler).removeCallbacks(m4 as Runnable)
                val dialog = m5 as LoadingDialog?
                if (dialog != null && dialog.isShowing) dialog.dismiss()
            }
            else -> {
                (m2 as Handler).removeCallbacks(m4 as Runnable)
                val d = m5 as ProcessingDialog?
                if (d != null && d.isShowing) {
                    // The dialog's context is taken as a ContextWrapper and unwrapped. When its
                    // base is an Activity, dismiss is skipped if that Activity is finishing or
                    // destroyed, though m5 is still cleared below.
                    val context = d.context
                    val ctx = (context as ContextWrapper).baseContext
                    if (ctx is Activity) {
                        if (!ctx.isFinishing && !ctx.isDestroyed) d.dismiss()
                    } else {
                        d.dismiss()
                    }
                }
                m5 = null
            }
        }
    }

    fun dismiss() = hideDialog()

    /**
     * Does nothing when no ProcessingDialog is held, for instance before showLoading or after
     * hideDialog.
     */
    fun setProgress(progress: Int) {
        (m5 as ProcessingDialog?)?.setProgress(progress)
    }

    // Request builder (mode 4)
    fun setUrl(s0: String?) {
        if (s0 == null) {
            throw NullPointerException("url == null")
        }
        var s: String = s0
        if (s.regionMatches(0, "ws:", 0, 3, ignoreCase = true)) {
            s = "http:" + s.substring(3)
        } else if (s.regionMatches(0, "wss:", 0, 4, ignoreCase = true)) {
            s = "https:" + s.substring(4)
        }
        // A string that does not parse leaves url null, and the next line then throws
        // IllegalArgumentException.
        val url: HttpUrl? = s.toHttpUrlOrNull()
        requireNotNull(url) { "unexpected url: $s" }
        m2 = url
    }

    fun setHeaders(headers: Headers) {
        // Replaces every header set so far with a new builder seeded from the given headers.
        m3 = headers.newBuilder()
    }

    fun addHeader(name: String, value: String) {
        val d = m3 as Headers.Builder
        // The name and value are checked, then existing values for the name are removed, so the
        // header ends with this single value.
        d[name] = value
    }

    /**
     * Removes every value stored under the name; a name with no values leaves the builder
     * unchanged.
     */
    fun removeHeader(name: String) {
        (m3 as Headers.Builder).removeAll(name)
    }

    /**
     * A null or empty method throws. The body must be present or absent exactly as HttpMethod rules
     * for the method.
     */
    fun setMethod(method: String?, body: RequestBody?) {
        if (method == null) {
            throw NullPointerException("method == null")
        }
        if (method.length == 0) {
            throw IllegalArgumentException("method.length() == 0")
        }
        if (body != null && !HttpMethod.permitsRequestBody(method)) throw IllegalArgumentException("method $method must not have a request body.")
        if (body == null && HttpMethod.requiresRequestBody(method)) throw IllegalArgumentException("method $method must have a request body.")
        // The fields change only after all checks pass, so a rejected call keeps the earlier
        // method and body. For example, setMethod("GET", body) throws and the builder keeps its
        // previous values.
        m1 = method
        m5 = body
    }

    fun get() = setMethod("GET", null)

    fun post(body: RequestBody) = setMethod("POST", body)

    fun buildRequest(): Request {
        if (m2 as HttpUrl? == null) {
            throw IllegalStateException("url == null")
        }
        // The header builder is turned into a fixed Headers here, so later addHeader calls on this
        // object do not alter the returned Request.
        val builder = Request.Builder().url(m2 as HttpUrl).method(m1 as String, m5 as RequestBody?)
            .headers((m3 as Headers.Builder).build())
        (m4 as Map<Class<in Any>, Any>?)?.forEach { (type, tag) -> builder.tag(type, tag) }
        // Each tag from m4 was re-registered under its class key just above. Where m4 was never
        // set, as in a builder made from an int, no tags are added.
        return builder.build()
    }

    @Throws(IOException::class)
    override fun getEncoded(): ByteArray {
        // Valid only in mode 5, where m1 holds the ContentInfo; returns that structure in encoded
        // form.
        return (m1 as ContentInfo).encoded
    }

    // Permission checks (mode 0)
    fun ensureRequester() {
        // Creates a DefaultPermissionRequester only when none is held, so repeated calls reuse one
        // requester until reset clears it.
        if (m4 as PermissionRequester? == null) {
            m4 = DefaultPermissionRequester()
        }
    }

    /** Drops the requester before a new request, so ensureRequester sets up a fresh one. */
    fun reset() {
        m4 = null
    }

    fun hasDenied(code: Int, context: Context, vararg permissions: String?): Boolean {
        // Checks each permission in turn and answers true at the first one not granted; an empty
        // list gives false. For each permission, the first handler in the sorted m2 order whose
        // isSpecialPermission accepts it decides alone. Example: A is claimed and granted by a
        // handler, and B is claimed by none and refused by the checker; the loop passes A and
        // returns true on B.
        for (s in permissions) {
            var matched = false
            var granted = true
            for (handler in m2 as List<PermissionHandler>) {
                if (handler.isSpecialPermission(s)) {
                    granted = handler.checkPermission(context, code, s)
                    matched = true
                    break
                }
            }
            // No handler claimed this permission, so the default checker decides
            if (!matched) {
                granted = (m5 as PermissionChecker).checkPermission(context, code, s)
            }
            if (!granted) return true
        }
        return false
    }

    /**
     * False when the manifest leaves out one of permissions: such a permission can never be
     * granted, so the request is answered "denied" at once without asking.
     */
    fun shouldRequest(context: Context, permissions: Array<String>): Boolean {
        // When the manifest requests no permissions, requestedPermissions is null and the answer
        // is false. An empty permissions array gives true as long as the manifest lists anything.
        // Names are matched by exact string equality.
        val declared = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions ?: return false
        return permissions.all { it in declared }
    }

    companion object {
        @Throws(CMSException::class)
        private fun parseContent(bs: ByteArray): ContentInfo {
            // Reads a single ASN.1 object from the bytes. A null from ContentInfo.getInstance
            // becomes "No content found.", read errors become a CMSException wrapping the
            // IOException, and type or argument errors become "Malformed content.".
            val input = ASN1InputStream(bs)
            return try {
                ContentInfo.getInstance(input.readObject()) ?: throw CMSException("No content found.")
            } catch (e2: IOException) {
                throw CMSException("IOException reading content.", e2)
            } catch (e2: ClassCastException) {
                throw CMSException("Malformed content.", e2)
            } catch (e2: IllegalArgumentException) {
                throw CMSException("Malformed content.", e2)
            }
        }
    }
}
