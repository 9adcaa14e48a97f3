/*
 * Creates each row's view holder reflectively instead of from a layout id. It reads the concrete
 * subclass's first generic type argument as a ViewBinding class, calls that class's static
 * inflate(LayoutInflater, ViewGroup, Boolean), and wraps the binding and its root view in a
 * VBViewHolder.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.renrafen.selvator.ui.adapter.VBViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import java.lang.reflect.ParameterizedType

//reflect inflate with new vb
abstract class BaseBindingAdapter<VB : ViewBinding, T> :
    BaseQuickAdapter<T, VBViewHolder<VB>>(0, null) {
    final override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        // genericSuperclass is a ParameterizedType only when the runtime class directly extends
        // BaseBindingAdapter with concrete type arguments. A deeper or raw subclass makes this
        // cast, or the next one, throw.
        val localParameterizedType =
            javaClass.genericSuperclass as ParameterizedType
        @Suppress("UNCHECKED_CAST")
        val localVBClass = localParameterizedType.actualTypeArguments[0] as Class<VB>
        val localInflate = localVBClass
            .getDeclaredMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
            )
        val localLayoutInflater = LayoutInflater.from(parent.context)
        // The receiver is null because inflate is static. Passing false leaves it to the
        // RecyclerView to attach the root view.
        val localBindingObj =  localInflate.invoke(
            null, localLayoutInflater, parent, false
        )
        @Suppress("UNCHECKED_CAST")
        val localBinding = localBindingObj as VB
        return VBViewHolder(
            localBinding,
            localBinding.root
        )
    }
}
