/*
 * Adapts a CallbackLambda into a LiveData Observer that passes each value to the function.
 * Equality and hashCode follow the wrapped function, so two wrappers around the same function
 * compare equal.
 */
package com.renrafen.selvator.ui.home

import androidx.lifecycle.Observer
import app.drive2.CallbackLambda
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    function: CallbackLambda
) : Observer<Any?>, FunctionAdapter {

    private val function: Function1<Any?, Any?> = function

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Matches any observer that is also a FunctionAdapter with an equal delegate, not only
        // other FunctionObserver instances.
        return other is Observer<*> &&
            other is FunctionAdapter &&
            function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
