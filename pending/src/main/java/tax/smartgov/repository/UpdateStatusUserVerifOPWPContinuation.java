/*
 * Keeps the state of a suspended CalmeLioRepositoryImpl.updateStatusUserVerifOPWP call between
 * resumptions.
 */
package tax.smartgov.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateStatusUserVerifOPWPContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CalmeLioRepositoryImpl this$0;

    public UpdateStatusUserVerifOPWPContinuation(CalmeLioRepositoryImpl calmeLioRepositoryImpl, Continuation<? super UpdateStatusUserVerifOPWPContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = calmeLioRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label, leaving its lower bits as they were, before
        // updateStatusUserVerifOPWP is re-entered with this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateStatusUserVerifOPWP(0, 0, null, null, this);
    }
}
