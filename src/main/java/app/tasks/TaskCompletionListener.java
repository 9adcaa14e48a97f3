/*
 * Resumes a suspended coroutine when a Play services Task completes. A task exception resumes it
 * with a Kotlin failure Result, a cancelled task cancels the continuation with no cause, and
 * otherwise the task's result resumes it as a success.
 */
package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;

public final class TaskCompletionListener
    implements OnCompleteListener
{
    public final CancellableContinuation continuation;

    public TaskCompletionListener( final CancellableContinuation continuation )
    {
        this.continuation = continuation;
    }

    @Override
    public final void onComplete( final Task task )
    {
        final Exception exception = task.getException();
        if( exception != null )
        {
            final Continuation call = continuation;
            call.resumeWith( ResultKt.createFailure(exception) );
        }
        else if( task.isCanceled() )
        {
            this.continuation.cancel( null );
        }
        else
        {
            final Continuation target = this.continuation;
            // getResult is read only after both failure and cancellation have been ruled out.
            final Object result = task.getResult();
            target.resumeWith( result );
        }
    }
}
