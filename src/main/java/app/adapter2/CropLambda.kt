/*
 * Packs several unrelated one-argument functions into one Function1 class, with i choosing the
 * branch that invoke runs. The companion holds shared instances for indices 0 to 9, which callers
 * pass where a lambda is expected, such as the signature loaders in the page adapters. Each branch
 * casts its argument to the type its index expects, so an argument of the wrong type throws
 * ClassCastException.
 */
package app.adapter2

import kotlinx.coroutines.CoroutineDispatcher as DispatcherElement
import kotlinx.coroutines.Job as JobElement
import kotlin.coroutines.CoroutineContext.Element as CoroutineContextElement
import com.renrafen.selvator.bean.ScannerInfo
import com.renrafen.selvator.bean.SignatureInfo
import kotlin.jvm.internal.Lambda

/**
 * Single-argument lambdas, selected by [i].
 */
class CropLambda(@JvmField val i:Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Returns a negated field so that an ascending sort puts larger values first. Index 2 uses
     * createTime and every other index uses fileType; for example, createTime 200 gives -200,
     * which sorts before -100.
     */
    fun sortKey(info: ScannerInfo): Comparable<*> {
        return when(i){
            2->-info.createTime
            else->-info.fileType
        }
    }

    fun noop(info: SignatureInfo) {

    }

    override fun invoke(obj: Any?): Any? {
        return when(i){
            0->{
                val info = obj as SignatureInfo
                noop(info)
            }
            1->{
                val info = obj as SignatureInfo
                noop(info)
            }
            2->{
                val localScannerInfo = obj as ScannerInfo
                sortKey(localScannerInfo)
            }
            3->{
                val localScanner = obj as ScannerInfo
                sortKey(localScanner)
            }
            4->{
                val localSignature = obj as SignatureInfo
                noop(localSignature)
            }
            5->{
                (obj==null)
            }
            6->{
                val string = obj as String
                string
            }
            // Yields the element as a Job, or null when it is some other kind of context element.
            // Index 8 does the same for CoroutineDispatcher.
            7->{
                val ele = obj as CoroutineContextElement
                ele as? JobElement
            }
            8->{
                val ele = obj as CoroutineContextElement
                ele as? DispatcherElement
            }
            9->{
                obj
            }
            else->{
                // Accepts only a Throwable or null, throws ClassCastException for anything else,
                // and always yields null.
                obj as Throwable?
                null
            }
        }
    }

    companion object{
        @JvmField val SIGNATURE_NOOP_A = CropLambda(0)
        @JvmField val SIGNATURE_NOOP_B = CropLambda(1)
        @JvmField val SCANNER_SORT_KEY_A = CropLambda(2)
        @JvmField val SCANNER_SORT_KEY_B = CropLambda(3)
        @JvmField val SIGNATURE_NOOP_C = CropLambda(4)
        @JvmField val IS_NULL = CropLambda(5)
        @JvmField val LINE_IDENTITY = CropLambda(6)
        @JvmField val WATERMARK_FILTER = CropLambda(7)
        @JvmField val TEXT_FILTER = CropLambda(8)
        @JvmField val IDENTITY = CropLambda(9)

        init {
            CropLambda(10)
        }
    }
}
