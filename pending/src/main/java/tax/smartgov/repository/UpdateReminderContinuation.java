/*
 * Holds the suspended state of a CalmeLioRepositoryImpl.updateReminder call: on resumption it
 * stores the delivered value in result, sets the sign bit of label and calls updateReminder again,
 * passing itself as the continuation.
 */
package tax.smartgov.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateReminderContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CalmeLioRepositoryImpl this$0;

    public UpdateReminderContinuation(CalmeLioRepositoryImpl calmeLioRepositoryImpl, Continuation<? super UpdateReminderContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = calmeLioRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateReminder(0, 0, null, null, this);
    }
}
