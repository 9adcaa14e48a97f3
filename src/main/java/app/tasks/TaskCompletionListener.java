package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.coroutines.CancellableContinuation;
import app.coroutines.Continuation;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * Resumes the continuation exactly once with the task's outcome.
 */
public final class TaskCompletionListener
    implements OnCompleteListener
{
    public final Continuation continuation;

    public TaskCompletionListener( final CancellableContinuation continuation )
    {
        this.continuation = continuation;
    }

    @Override
    public final void onComplete( final Task task )
    {
        final Exception exception = task.getException();
        // The exception is checked before isCanceled, so a failure is reported even if the task
        // also reports cancellation.
        if( exception != null )
        {
            final Continuation call = continuation;
            call.resumeWith( Result.constructor_impl( ResultKt.createFailure(exception) ) );
        }
        else if( task.isCanceled() )
        {
            this.continuation.cancel( null );
        }
        else
        {
            final Continuation target = this.continuation;
            final Object result = task.getResult();
            // A null result is passed through unchanged.
            target.resumeWith( Result.constructor_impl( result ) );
        }
    }
}
