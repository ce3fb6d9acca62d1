/*
 * Passes each LiveData value to the stored function, dropping nulls so the function never receives
 * null.
 */
package app.resources4;

public final class NonNullObserver implements androidx.lifecycle.Observer {

    public final kotlin.jvm.functions.Function1 target;

    public NonNullObserver(kotlin.jvm.functions.Function1 target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        if (value != null) {
            this.target.invoke(value);
        }
    }
}
