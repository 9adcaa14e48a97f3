/*
 * Computes a value at most once across threads by double-checked locking. getValue reads the
 * volatile value without locking, and only while it holds the UNINITIALIZED_VALUE sentinel does it
 * take the lock and check again before running the initializer. After a successful run the
 * initializer is dropped, and serialization writes an InitializedLazyImpl holding the value
 * instead.
 */
package app.lazy;

import com.bumptech.glide.c_2;

import java.io.Serializable;

import kotlin.InitializedLazyImpl;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

public final class SynchronizedLazy
    implements Lazy, Serializable
{
    public Function0 initializer;
    public final Object lock;
    public volatile Object value;

    public SynchronizedLazy(final Function0 initializer )
    {
        c_2.n( initializer, "initializer" );
        this.initializer = initializer;
        this.value = UNINITIALIZED_VALUE.INSTANCE ;
        // The lock is the instance itself, so any code synchronizing on this object shares the
        // monitor.
        this.lock = this;
    }

    private Object writeReplace()
    {
        return new InitializedLazyImpl( this.getValue() );
    }

    @Override
    public final Object getValue()
    {
        Object current = this.value;
        final UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
        if( current != uninitialized )
        {
            return current;
        }
        else
        {
            final Object monitor = this.lock;
            synchronized( monitor )
            {
                // Read again under the lock, because another thread may have finished initializing
                // between the fast check and entering the monitor.
                final Object latest = this.value;
                if( latest == uninitialized )
                {
                    final Function0 initializerFunction = this.initializer;
                    c_2.k( initializerFunction );
                    // If invoke throws, value keeps the sentinel and initializer stays set, so the
                    // next call tries again.
                    current = initializerFunction.invoke();
                    this.value = current;
                    this.initializer = null;
                }
                else
                {
                    current = latest;
                }
                return current;
            }
        }
    }

    @Override
    public final boolean isInitialized()
    {
        return this.value != UNINITIALIZED_VALUE.INSTANCE ;
    }

    @Override
    public final String toString()
    {
        return this.isInitialized() ? String.valueOf(this.getValue() ) : "Lazy value not initialized yet.";
    }
}
