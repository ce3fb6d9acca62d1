/*
 * Routes each setValue by the calling thread, so background work can publish state directly.
 */
package app.resources4;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The base of the view models' state holder: a value set off the main thread (the thread a use
 * case runs on) is posted to the main thread. Written in Java so that Kotlin callers keep the
 * value property. pending is set with each value that reaches the main thread; the first
 * SingleEventObserver to run clears it.
 */
public class AnyThreadLiveData<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void setValue(T value) {
        // Several posts made before the main thread runs are merged by LiveData, so only the last
        // of them is delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Set before super.setValue, because observers run inside that call and must already
            // see the value as pending.
            pending.set(true);
            super.setValue(value);
        } else postValue(value);
    }
}
