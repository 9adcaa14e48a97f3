/*
 * Packs unrelated two-argument functions into one Function2 class, with i choosing the branch in
 * invoke and companion instances for indices 0 to 10. Several branches are fold steps over
 * coroutine context elements: index 0 joins element strings with commas, index 1 adds an element
 * while keeping the continuation interceptor last, and index 2 uses the plus operator. The
 * suppressed visibility errors let this file construct the internal CombinedContext directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines2

import backup.BackupErrorHandler
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

/**
 * Two-argument lambdas over coroutine context elements, selected by [i].
 */
class ContextLambda(
    @JvmField val i:Int
):Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * For index 1, any element with the same key is first removed from the accumulator, and the
     * result is rebuilt with the interceptor on the outer end. For example, [A, Dispatcher] plus B
     * gives CombinedContext(CombinedContext(A, B), Dispatcher), and an accumulator holding only
     * B's key gives B alone.
     */
    fun combine(localAcc: CoroutineContext, localElement: CoroutineContext.Element): CoroutineContext {
        return when(i){
            1->{
                var localResult :CoroutineContext = localElement
                // This local i shadows the field i and from here on holds the accumulator without
                // localElement's key.
                val i = localAcc.minusKey(localElement.key)
                if (i !== EmptyCoroutineContext) {
                    // make sure interceptor is always last in the context (and thus is fast to get when present)
                    val interceptorKey = ContinuationInterceptor
                    val interceptor = i[interceptorKey] as ContinuationInterceptor?
                    localResult = if(interceptor == null){
                        CombinedContext(i, localElement)
                    }else{
                        val j = i.minusKey(interceptorKey)
                        if(j !== EmptyCoroutineContext){
                            CombinedContext(CombinedContext(j,localElement), interceptor)
                        }else{
                            CombinedContext(localElement, interceptor)
                        }
                    }
                }
                localResult
            }
            else->{
                localAcc + localElement
            }
        }
    }

    override fun invoke(localObj: Any?, localObj2: Any?): Any? {
        return when(i){
            0-> {
                localObj as String
                localObj2 as CoroutineContext.Element
                // Starting a fold with an empty string yields "A, B, C", because the first element
                // gets no leading comma.
                if (localObj.isEmpty()) localObj2.toString() else
                        "$localObj, $localObj2"
            }
            1->{
                combine(localObj as CoroutineContext, localObj2 as CoroutineContext.Element)
            }
            2->{
                combine(localObj as CoroutineContext, localObj2 as CoroutineContext.Element)
            }
            3->{
                // Throws ClassCastException for a non-Boolean and otherwise returns the argument
                // unchanged.
                localObj as Boolean
            }
            5,8->{
                localObj
            }
            4->{
                kotlinx.coroutines.debug.internal.c_2(localObj, localObj2)
            }
            6->{
                localObj==localObj2
            }
            // For example, 4 gives 5; a non-Number argument throws ClassCastException.
            7->(localObj as Number).toInt()+1
            // Passes the first argument to BackupErrorHandler, ignores the second, and always
            // returns null.
            9->{
                BackupErrorHandler.handle(localObj)
                null
            }
            else->localObj as ThreadContextElement<*>?
        }
    }

    companion object{
        @JvmField val CONCAT_ELEMENTS = ContextLambda(0)
        @JvmField val MERGE_CONTEXT = ContextLambda(1)
        @JvmField val PLUS_CONTEXT = ContextLambda(2)
        @JvmField val ALWAYS_TRUE = ContextLambda(3)
        @JvmField val DEBUG_PROBE = ContextLambda(4)
        @JvmField val RETURN_FIRST = ContextLambda(5)
        @JvmField val EQUALS_CHECK = ContextLambda(6)
        @JvmField val INCREMENT_INT = ContextLambda(7)
        @JvmField val RETURN_LEFT = ContextLambda(8)
        @JvmField val DISCARD = ContextLambda(9)
        @JvmField val CAST_CONTEXT = ContextLambda(10)
    }
}
