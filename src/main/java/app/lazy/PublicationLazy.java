/*
 * Lets several threads race to compute a value but keeps only the first result published. getValue
 * returns b once it no longer holds the UNINITIALIZED_VALUE sentinel. Otherwise it runs the
 * initializer, possibly in several threads at once, and publishes through a compare-and-set on b,
 * so losing threads return the winner's value. The winner drops the initializer, and serialization
 * replaces the object with an InitializedLazyImpl holding the value.
 */
package app.lazy;

import com.bumptech.glide.c_2;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.InitializedLazyImpl;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

public final class PublicationLazy
    implements Lazy, Serializable
{
    public volatile Function0 initializer;
    // Field name "b" is looked up by valueUpdater
    public volatile Object b;

    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater( PublicationLazy.class, Object.class, "b");

    public PublicationLazy(final Function0 initializer )
    {
        c_2.n( initializer,  "initializer" );
        this.initializer = initializer;
        this.b = UNINITIALIZED_VALUE.INSTANCE ;
    }

    /**
     * Calling getValue here forces initialization before the object is written.
     */
    private Object writeReplace()
    {
        return new InitializedLazyImpl( this.getValue() );
    }

    @Override
    public final Object getValue()
    {
        Object current = this.b;
        final UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
        if( current != uninitialized )
        {
            return current;
        }
        else
        {
            final Function0 initializerFunction = this.initializer;
            // A null initializer means another thread already won the compare-and-set. That thread
            // sets b before it clears this field, so b is read below.
            if( initializerFunction != null )
            {
                final Object newValue = initializerFunction.invoke();
                final AtomicReferenceFieldUpdater updater = valueUpdater;
                // Only the first value to be published is kept
                while( true )
                {
                    boolean updated = false;
                    // Succeeds only while b still holds the sentinel, so only one thread's value
                    // is stored.
                    if( updater.compareAndSet( this, uninitialized, newValue ) )
                    {
                        updated = true;
                    }
                    else
                    {
                        current = updater.get( this );
                        if( current == uninitialized )
                        {
                            // Retried only while b still reads as the sentinel; otherwise the
                            // other thread's value is kept and returned at the end.
                            continue;
                        }
                    }
                    if( updated == true )
                    {
                        this.initializer = null;
                        return newValue;
                    }
                    break;
                }
            }
            return this.b;
        }
    }

    @Override
    public final boolean isInitialized()
    {
        return this.b != UNINITIALIZED_VALUE.INSTANCE ;
    }

    @Override
    public final String toString()
    {
        // isInitialized is checked first, so toString never runs the initializer.
        return this.isInitialized() ? String.valueOf(this.getValue() ) : "Lazy value not initialized yet.";
    }
}
