/*
 * Wraps an observer so it receives a value only while the MutableResultLiveData's pending flag is
 * set, clearing the flag as it forwards.
 */
package app.resources4;

public final class SingleEventObserver implements androidx.lifecycle.Observer {

    public final androidx.lifecycle.Observer delegate;

    public final MutableResultLiveData liveData;

    public SingleEventObserver(MutableResultLiveData mutableResultLiveData, androidx.lifecycle.Observer observer) {
        this.liveData = mutableResultLiveData;
        this.delegate = observer;
    }

    @Override
    public final void onChanged(Object value) {
        // Forward only once per pending event
        if (this.liveData.pending.compareAndSet(true, false)) {
            // compareAndSet clears the flag atomically, so if several wrappers observe the same
            // LiveData, only the first to run forwards the value.
            this.delegate.onChanged(value);
        }
    }
}
